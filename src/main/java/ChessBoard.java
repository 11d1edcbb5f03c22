/*
 * Wraps the Board panel with rank and file labels, and ties it to a connection. startGame lays out
 * the labels for the chosen side. If it is given a socket, it attaches a reader and writer to the
 * board and starts a thread that runs the board itself. stopGame drops those references and resets
 * the position. The Board is created and initialized once, in the constructor, and every later
 * game reuses it.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ChessBoard extends JPanel {
	int numsquares = 8;
	/**
	 * These sizes are handed to Board, whose own squaresize BoardListener uses to turn pixels into
	 * cells.
	 */
	int squaresize = 60;
	Board board;
	JPanel letters = new JPanel();
	JPanel numbers = new JPanel();

	public ChessBoard() {
		// gap between the board and the labels
		setLayout(new BorderLayout(10, 10));

		board = new Board(numsquares, squaresize, Piece.WHITE);
		// The board is initialized before the click listener is attached, so no click can reach an
		// empty board.
		board.initialize();

		// Add a mouse listener to the board
		board.addMouseListener(new BoardListener(board));

		add(board, BorderLayout.CENTER);
	}

	public void startGame(int color, Socket s) {
		setPieceColor(color);
		try {
			board.socket = s;

			// A null socket only sets the labels and orientation; this is how Chess starts an
			// offline board.
			if (board.socket != null) {
				board.in = new BufferedReader(new InputStreamReader(s
						.getInputStream()));
				board.out = new PrintStream(s.getOutputStream());
				// The reader thread is started only after in and out are set, so it has streams
				// from the start.
				board.listenerthread = new Thread(board);
				board.listenerthread.start();
			} else
				return;
		} catch (Exception e) {
			System.out.println("Error starting game : " + e);
		}
	}
	public void stopGame()
	{
		try
		{
			// The socket is not closed here; MyListener closes it before calling this.
			board.socket=null;
			board.in=null;
			board.out=null;
			board.initialize();
			board.repaint();
			System.out.println("Stop game");
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}
	private void setPieceColor(int color) {
		// The old labels are removed and cleared first, so repeated calls replace them instead of
		// stacking them.
		remove(letters);
		remove(numbers);
		numbers.removeAll();
		letters.removeAll();
		numbers.setLayout(new GridLayout(0, 1));
		letters.setLayout(new GridLayout(1, 0));

		// For white, ranks run 8 down to 1 on the left and files A to H along the bottom. For
		// black, ranks run 1 to 8 on the right and files H to A along the top.
		if (color == Piece.WHITE) {
			for (int i = numsquares; i > 0; i--) {
				JLabel temp = new JLabel(String.valueOf(i));
				temp.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
				numbers.add(temp);
			}

			for (int i = 0; i < numsquares; i++) {

				JLabel temp = new JLabel(String.valueOf((char) (i + 'A')),
						SwingConstants.CENTER);
				temp.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
				// Each letter is paired with an empty label, so the single-row grid holds 16 cells
				// for 8 files.
				letters.add(new JLabel(""));
				letters.add(temp);
			}

			add(letters, BorderLayout.SOUTH);
			add(numbers, BorderLayout.WEST);

		}
		if (color == Piece.BLACK) {
			for (int i = 1; i <= numsquares; i++) {
				JLabel temp = new JLabel(String.valueOf(i));
				temp.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
				numbers.add(temp);
			}

			for (int i = numsquares - 1; i >= 0; i--) {
				JLabel temp = new JLabel(String.valueOf((char) (i + 'A')),
						SwingConstants.CENTER);
				temp.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 24));
				letters.add(new JLabel(""));
				letters.add(temp);
			}

			add(letters, BorderLayout.NORTH);
			add(numbers, BorderLayout.EAST);
		}
		board.setPieceColor(color);
		// The labels were removed and re-added, so the panel must be laid out again.
		validate();
	}

}
