/*
 * Checks move highlighting and promotion on a board with white at the bottom, where row 0 holds
 * rank 8 and column 0 holds file A. Each case empties the board with clear, places pieces by
 * square name with put, and reads the lit cells back as one sorted string through moves, so a
 * single assertEquals compares a whole move set. The promotion case also feeds a received move
 * line to Board.run through a StringReader.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;

/** The cells Board.hiliteValidMoves lights on a board seen from white, and pawn promotion. */
public class BoardRulesTest
{
	/**
	 * Set by clear and then used by put and moves, so clear has to run first in each case.
	 */
	Board board;

	@After
	public void tearDown() throws Exception
	{
		Gui.disposeAll();
	}

	void clear(Board b)
	{
		board = b;
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 8; col++)
				board.boardmap[row][col] = null;
	}

	void put(String square, int type, int color)
	{
		// Square names map to cells as in moves: "D4" gives row 8 - 4 = 4 and column 'D' - 'A' =
		// 3.
		board.boardmap[8 - (square.charAt(1) - '0')][square.charAt(0) - 'A'] = new Piece(type, color);
	}

	/** The cells lit for the piece on this square, as square names by file, then rank. */
	String moves(String square)
	{
		board.selectedrow = 8 - (square.charAt(1) - '0');
		board.selectedcol = square.charAt(0) - 'A';
		board.hiliteValidMoves();
		StringBuilder lit = new StringBuilder();
		// Columns outside and rows from 7 down give file order, then rank order, such as "A4 B4 C4
		// D1", matching the expected strings.
		for (int col = 0; col < 8; col++)
			for (int row = 7; row >= 0; row--)
				if (board.validcells[row][col])
					lit.append(lit.length() == 0 ? "" : " ").append((char) ('A' + col)).append(8 - row);
		return lit.toString();
	}

	/** Own pieces on D6 and F6, enemies on F4 and B2 with more enemies behind them. */
	void blockers(int type)
	{
		clear(new Board(8, 60, Piece.WHITE));
		put("D4", type, Piece.WHITE);
		put("D6", Piece.PAWN, Piece.WHITE);
		put("F6", Piece.PAWN, Piece.WHITE);
		put("F4", Piece.PAWN, Piece.BLACK);
		put("H4", Piece.PAWN, Piece.BLACK);
		put("B2", Piece.PAWN, Piece.BLACK);
		put("A1", Piece.PAWN, Piece.BLACK);
	}

	@Test
	public void linesStopBeforeAnOwnPieceAndOnTheFirstEnemy()
	{
		blockers(Piece.CASTLE);
		// The rook's lines end at D5 below the own pawn on D6 and on the enemy at F4, so H4 behind
		// it is not lit; the bishop's lines end at E5 before F6 and on B2, not A1.
		assertEquals("A4 B4 C4 D1 D2 D3 D5 E4 F4", moves("D4"));
		blockers(Piece.CAMEL);
		assertEquals("A7 B2 B6 C3 C5 E3 E5 F2 G1", moves("D4"));
		blockers(Piece.QUEEN);
		assertEquals("A4 A7 B2 B4 B6 C3 C4 C5 D1 D2 D3 D5 E3 E4 E5 F2 F4 G1", moves("D4"));
	}

	@Test
	public void knightAndKingStepOnlyOntoTheBoardAndNotOntoOwnPieces()
	{
		clear(new Board(8, 60, Piece.WHITE));
		put("D4", Piece.HORSE, Piece.WHITE);
		put("F5", Piece.PAWN, Piece.WHITE);
		put("E6", Piece.PAWN, Piece.BLACK);
		assertEquals("B3 B5 C2 C6 E2 E6 F3", moves("D4"));
		put("A1", Piece.HORSE, Piece.WHITE);
		assertEquals("B3 C2", moves("A1"));
		put("E4", Piece.KING, Piece.WHITE);
		// D4 (the own knight) and F5 (an own pawn) are left out of the king's eight neighbours.
		assertEquals("D3 D5 E3 E5 F3 F4", moves("E4"));
		put("H8", Piece.KING, Piece.WHITE);
		assertEquals("G7 G8 H7", moves("H8"));
	}

	@Test
	public void pawnStepsTwiceOnlyFromItsFirstRowAndTakesOnlyDiagonally()
	{
		clear(new Board(8, 60, Piece.WHITE));
		put("E2", Piece.PAWN, Piece.WHITE);
		put("D3", Piece.PAWN, Piece.BLACK);
		put("F3", Piece.PAWN, Piece.WHITE);
		// D3 is a diagonal take, F3 holds an own piece and is not lit, and E4 is the two-step from
		// row 2.
		assertEquals("D3 E3 E4", moves("E2"));
		put("B3", Piece.PAWN, Piece.WHITE);
		assertEquals("B4", moves("B3"));
		put("G2", Piece.PAWN, Piece.WHITE);
		put("G4", Piece.PAWN, Piece.BLACK);
		// The piece on G4 stops the two-step, since a pawn does not take straight ahead.
		assertEquals("G3", moves("G2"));
		put("H2", Piece.PAWN, Piece.WHITE);
		put("H3", Piece.PAWN, Piece.BLACK);
		// H3 blocks the step and both diagonals are empty, so nothing is lit.
		assertEquals("", moves("H2"));
	}

	@Test
	public void pawnsOnTheLastRowBecomeQueensOwnAndReceived() throws Exception
	{
		clear(new Board(8, 60, Piece.WHITE));
		put("A7", Piece.PAWN, Piece.WHITE);
		// moves sets selectedrow and selectedcol and fills validcells before movePieceTo is given
		// the target cell.
		moves("A7");
		board.movePieceTo(0, 0);
		assertEquals(Piece.QUEEN, board.boardmap[0][0].type);
		assertEquals("./chessmen/default/whitequeen.png", board.boardmap[0][0].filename);

		Chess chess = Gui.onEdt(Chess::new);
		clear(chess.cb.board);
		put("A2", Piece.PAWN, Piece.BLACK);
		// black moves its pawn from its row 1, column 7 to row 0, column 7: A2 to A1 seen from white
		board.in = new BufferedReader(new StringReader("4-1-7-0-7\n"));
		// An unconnected Socket gives run a socket object; the reader holds one line and then
		// ends, after which run returns.
		board.socket = new Socket();
		board.run();
		assertEquals(Piece.QUEEN, board.boardmap[7][0].type);
		assertEquals(Piece.BLACK, board.boardmap[7][0].color);
		// The move list reads from-rank, from-file, to-rank, to-file as seen from white.
		assertEquals("Black : 2 A 1 A\n", chess.moves.getText());
	}
}
