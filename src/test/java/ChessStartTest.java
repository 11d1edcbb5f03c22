/*
 * Starts the program through main on the event thread, then checks the start position: 32 pieces,
 * white on rows 6 and 7 and black above, each with an icon loaded from the default set, the white
 * king at row 7, column 4, hints off and a blue highlight colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;

import org.junit.After;
import org.junit.Test;

public class ChessStartTest
{
	@After
	public void tearDown() throws Exception
	{
		Gui.disposeAll();
	}

	@Test
	public void mainShowsTheStartPositionWithTheDefaultSetAndSettings() throws Exception
	{
		Gui.onEdt(() -> {
			Chess.main(new String[0]);
			return null;
		});
		Chess chess = null;
		// main returns no frame, so the Chess window is looked up among the frames that are
		// showing.
		for (Frame f : Frame.getFrames())
			if (f instanceof Chess && f.isShowing())
				chess = (Chess) f;
		Board board = chess.cb.board;
		int pieces = 0;
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 8; col++)
			{
				Piece p = board.boardmap[row][col];
				if (p == null)
					continue;
				pieces++;
				assertEquals(row >= 6 ? Piece.WHITE : Piece.BLACK, p.color);
				assertTrue(p.filename, p.filename.startsWith("./chessmen/default/") && p.getIcon().getIconWidth() > 0);
			}
		assertEquals(32, pieces);
		assertEquals(Piece.KING, board.boardmap[7][4].type);
		assertFalse(board.hints);
		assertEquals(Color.blue, board.hilitecolor);
	}
}
