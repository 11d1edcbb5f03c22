/*
 * Runs a hosting Chess and a joining Chess in one JVM over real localhost sockets, driving both
 * through menus and simulated presses on the event thread. hostAndJoin starts the host, closes its
 * address dialog, waits for the server socket and connects the joiner; move presses two squares on
 * the mover's board and waits until the other side shows "Your Turn". Squares are named as seen
 * from white and translated for each side by cell, since the joiner's board is turned. tearDown
 * stops hosting and waits until Chess.PORT can be bound again, so the next case can host on the
 * same port.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/** Two copies of the program in one JVM, playing over real sockets on localhost. */
public class NetworkGameTest
{
	/**
	 * Either one stays null in cases that build only one side; tearDown checks both.
	 */
	Chess host, joiner;

	@After
	public void tearDown() throws Exception
	{
		// The text "Stop Hosting" marks a host still listening or playing; the click goes through
		// invokeLater since it may open a modal dialog.
		if (host != null && host.mnuhost.getText().equals("Stop Hosting"))
		{
			boolean playing = joiner != null && joiner.cb.board.socket != null;
			Gui.click(host.mnuhost);
			// Stopping with a joiner connected brings up the "Opponent has Disconnected" dialog,
			// which close waits for and disposes.
			if (playing)
				Gui.close("Opponent has Disconnected");
		}
		Gui.disposeAll();
		// Each case hosts on Chess.PORT, so the next one needs the port free.
		Gui.waitFor("port free", Gui::portFree);
	}

	JoinDialog connect(Chess chess) throws Exception
	{
		Gui.click(chess.mnujoin);
		// The menu click runs later on the event thread, so the dialog is polled for.
		Gui.waitFor("join dialog", () -> chess.listener.j != null && chess.listener.j.isShowing());
		JoinDialog j = chess.listener.j;
		// The address is typed on the event thread, and Connect is clicked without waiting because
		// a failed connection opens a modal message.
		Gui.onEdt(() -> {
			j.txtip.setText("localhost");
			return null;
		});
		Gui.click(Gui.find(j, JButton.class, "Connect"));
		return j;
	}

	void hostAndJoin() throws Exception
	{
		host = Gui.onEdt(Chess::new);
		joiner = Gui.onEdt(Chess::new);
		Gui.click(host.mnuhost);
		// Hosting opens a dialog with "IP Address" in its title or message; it is closed before
		// the host is seen listening.
		Gui.close("IP Address");
		Gui.waitFor("host listening", () -> host.serversocket != null);
		connect(joiner);
		// The game counts as started once the host has the turn and the joiner's board has a
		// socket.
		Gui.waitFor("game started", () -> host.cb.board.myturn && joiner.cb.board.socket != null);
	}

	/** The cell of a square such as "E2", as the given side sees its board. */
	static int[] cell(Chess chess, String square)
	{
		int file = square.charAt(0) - 'A', rank = square.charAt(1) - '0';
		// Example: "E2" is row 8 - 2 = 6, column 4 with white at the bottom, and row 1, column 7 -
		// 4 = 3 on the joiner's turned board.
		return chess.cb.board.whoisdown == Piece.WHITE ? new int[] {8 - rank, file} : new int[] {rank - 1, 7 - file};
	}

	static Piece at(Chess chess, String square)
	{
		int[] c = cell(chess, square);
		return chess.cb.board.boardmap[c[0]][c[1]];
	}

	static void play(Chess mover, String from, String to)
	{
		int[] f = cell(mover, from), t = cell(mover, to);
		// Both presses run in one event-thread task, so the target press follows the selection
		// with no other event between them.
		javax.swing.SwingUtilities.invokeLater(() -> {
			Gui.press(mover.cb.board, f[0], f[1]);
			Gui.press(mover.cb.board, t[0], t[1]);
		});
	}

	static void move(Chess mover, Chess other, String from, String to) throws Exception
	{
		play(mover, from, to);
		Gui.waitFor(from + " to " + to, () -> other.whosemove.getText().equals("Your Turn"));
		// An empty invokeAndWait returns only after the events queued before it have been handled.
		Gui.onEdt(() -> null);
	}

	/** Out of the game with the board back at the start. */
	static boolean reset(Chess chess)
	{
		// E2 filled and E4 empty tells a reset board apart only because each case that checks it
		// first moved E2 to E4.
		return chess.cb.board.socket == null && at(chess, "E2") != null && at(chess, "E4") == null
				&& !chess.mnudisconnect.isEnabled();
	}

	@Test
	public void joinerPlaysBlackOnATurnedBoardAndTheHostMovesFirst() throws Exception
	{
		hostAndJoin();
		assertEquals(Piece.WHITE, host.cb.board.whoisdown);
		assertEquals(Piece.BLACK, joiner.cb.board.whoisdown);
		// The joiner's file labels are reversed, so component 1 reads "H".
		assertEquals("H", ((JLabel) joiner.cb.letters.getComponent(1)).getText());
		// Cell [7][3] is E8 under cell's black mapping, the same square checked on the next line.
		assertEquals(Piece.BLACK, joiner.cb.board.boardmap[7][3].color);
		assertEquals(Piece.KING, at(joiner, "E8").type);
		assertTrue(host.cb.board.myturn);
		assertFalse(joiner.cb.board.myturn);
		assertTrue(joiner.mnudisconnect.isEnabled());
		assertFalse(host.mnujoin.isEnabled());
	}

	@Test
	public void aMoveShowsOnBothBoardsAndPassesTheTurn() throws Exception
	{
		hostAndJoin();
		Piece pawn = at(host, "E2");
		move(host, joiner, "E2", "E4");
		// The moved pawn is the same Piece object on its new cell, not a copy.
		assertSame(pawn, at(host, "E4"));
		assertNull(at(host, "E2"));
		assertEquals(Piece.WHITE, at(joiner, "E4").color);
		assertNull(at(joiner, "E2"));
		assertEquals("White : 2 E 4 E\n", host.moves.getText());
		assertEquals("White : 2 E 4 E\n", joiner.moves.getText());
		assertFalse(host.cb.board.myturn);
		assertEquals("Your Turn", joiner.whosemove.getText());
	}

	@Test
	public void capturesTakeThePieceOffBothBoardsAndTheKingsCaptureEndsTheGame() throws Exception
	{
		hostAndJoin();
		move(host, joiner, "E2", "E4");
		move(joiner, host, "F7", "F5");
		assertTrue(host.moves.getText().endsWith("Black : 7 F 5 F\n"));
		assertEquals(host.moves.getText(), joiner.moves.getText());
		Piece taken = at(host, "F5"), takenThere = at(joiner, "F5");
		move(host, joiner, "E4", "F5");
		// A taken piece is removed from its container on both boards, so getParent returns null.
		assertNull(taken.getParent());
		assertNull(takenThere.getParent());
		assertEquals(Piece.WHITE, at(joiner, "F5").color);
		move(joiner, host, "A7", "A6");
		// The queen's path from D1 to H5 runs through E2, emptied by the first move.
		move(host, joiner, "D1", "H5");
		move(joiner, host, "A6", "A5");
		Piece king = at(host, "E8"), kingThere = at(joiner, "E8");
		// play rather than move: taking the king ends the game, so no side gets "Your Turn" to
		// wait for, and the win and lose dialogs are closed instead.
		play(host, "H5", "E8");
		Gui.close("You win");
		Gui.close("You lose");
		// The queen reaches E8 through G6 and F7, which F7 to F5 cleared, and it must show on the
		// joiner's board too.
		Gui.waitFor("king taken", () -> kingThere.getParent() == null && at(joiner, "E8").type == Piece.QUEEN
				&& !host.cb.board.myturn && !joiner.cb.board.myturn);
		assertNull(king.getParent());
	}

	@Test
	public void chatKeepsDashesAndBlankTextIsNeitherShownNorSent() throws Exception
	{
		hostAndJoin();
		// Blank text goes first, so if it were shown or sent it would sit ahead of the greeting in
		// both lists.
		for (String text : new String[] {"   ", "hello-there"})
			Gui.onEdt(() -> {
				joiner.txtmessage.setText(text);
				joiner.btnsend.doClick();
				return null;
			});
		// Waiting for any host text is enough, since a sent blank message would arrive before the
		// greeting.
		Gui.waitFor("chat", () -> host.chatlist.getText().length() > 0);
		assertEquals("BLACK : hello-there\n", joiner.chatlist.getText());
		assertEquals("BLACK : hello-there\n", host.chatlist.getText());
	}

	@Test
	public void disconnectByTheJoinerResetsBothBoards() throws Exception
	{
		hostAndJoin();
		move(host, joiner, "E2", "E4");
		Gui.click(joiner.mnudisconnect);
		Gui.close("Opponent has Disconnected");
		// reset checks the socket, the start position and the disconnect menu on each side.
		Gui.waitFor("both reset", () -> reset(host) && reset(joiner));
		assertEquals("", host.moves.getText());
		assertTrue(joiner.mnuhost.isEnabled());
	}

	@Test
	public void stopHostingResetsBothBoardsAndFreesThePort() throws Exception
	{
		hostAndJoin();
		move(host, joiner, "E2", "E4");
		Gui.click(host.mnuhost);
		Gui.close("Opponent has Disconnected");
		Gui.waitFor("both reset", () -> reset(host) && reset(joiner));
		// The joiner's own socket is closed when the host leaves.
		assertTrue(joiner.socket.isClosed());
		assertEquals("Host Game", host.mnuhost.getText());
		Gui.waitFor("port free", Gui::portFree);
	}

	@Test
	public void aClientThatClosesBeforeItsRequestLeavesThePortToTheNextJoin() throws Exception
	{
		host = Gui.onEdt(Chess::new);
		joiner = Gui.onEdt(Chess::new);
		Gui.click(host.mnuhost);
		Gui.close("IP Address");
		Gui.waitFor("host listening", () -> host.serversocket != null);
		// Kept so a new server socket, opened after the bare client has closed, can be told apart
		// from this one.
		ServerSocket first = host.serversocket;
		new Socket("localhost", Chess.PORT).close();
		try
		{
			Gui.waitFor("listening again", () -> host.serversocket != first);
		}
		finally
		{
			// Closing the first server socket again has no effect if the host already closed it,
			// and otherwise releases the port.
			first.close();
		}
		connect(joiner);
		Gui.waitFor("game started", () -> host.cb.board.myturn && joiner.cb.board.socket != null);
	}

	@Test
	public void connectWithNoHostListeningStartsNoGame() throws Exception
	{
		joiner = Gui.onEdt(Chess::new);
		JoinDialog j = connect(joiner);
		Gui.close("Could not connect to the Server");
		// The join dialog stays open after the error message, and no game state is set.
		assertTrue(j.isShowing());
		assertNull(joiner.cb.board.socket);
		assertFalse(joiner.mnudisconnect.isEnabled());
	}
}
