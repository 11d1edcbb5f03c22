/*
 * Builds the main window: the chess board in the centre, and on the right a turn label, a
 * read-only moves log and a chat log, with a message field below. Every menu item reports to one
 * shared MyListener, which tells them apart by their label text. The chat Send button echoes the
 * line locally and sends it through the board's connection with the CHAT code in front. Closing
 * the window sends STOP to a connected peer before the program exits.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Chess extends JFrame {
	ServerSocket serversocket;
	/**
	 * This is the peer connection. MyListener sets it on Connect, and it is null while no game is
	 * connected; window closing checks it before sending STOP.
	 */
	Socket socket;
	/**
	 * One port serves hosting, joining and the subnet scan in JoinDialog.
	 */
	static final int PORT = 1500;
	/**
	 * A single instance is used for all menu items and is also handed to JoinDialog. Its Connect
	 * handling reads the dialog stored by its own Join Game handling, so both must go through this
	 * same object.
	 */
	MyListener listener;

	ChessBoard cb = new ChessBoard();
	JPanel movesandchat, sendmessage;
	JTextArea moves, chatlist;
	JTextField txtmessage;
	JButton btnsend;

	JMenuItem mnujoin, mnudisconnect, mnuhost, mnusettings, mnuabout;
	JLabel whosemove;

	public Chess() {
		super("Chess PAV - Alex Stone, Robin Vale, Casey Brook");
		// The board starts as white with no socket, so the labels and pieces show before any
		// connection; startGame then starts no reader thread.
		cb.startGame(Piece.WHITE, null);
		movesandchat = new JPanel();
		sendmessage = new JPanel();

		// This must exist before the menu items below register it as their action listener.
		listener = new MyListener(this);

		movesandchat.setBorder(BorderFactory.createTitledBorder("Current Game"));
		movesandchat.setLayout(new BoxLayout(movesandchat, BoxLayout.Y_AXIS));

		moves = new JTextArea(10, 18);
		moves.setLineWrap(true);
		moves.setEditable(false);

		chatlist = new JTextArea(10, 18);
		chatlist.setLineWrap(true);
		chatlist.setEditable(false);

		//for whose move : opponent/your
		whosemove = new JLabel();
		whosemove.setHorizontalAlignment(SwingConstants.CENTER);
		whosemove.setFont(new Font("Arial", Font.BOLD, 24));

		JScrollPane scrollpaneformoves = new JScrollPane(moves);
		scrollpaneformoves.setBorder(BorderFactory.createTitledBorder("Moves"));

		JScrollPane scrollpaneforchats = new JScrollPane(chatlist);
		scrollpaneforchats.setBorder(BorderFactory
				.createTitledBorder("Chat Window"));

		movesandchat.add(whosemove);
		movesandchat.add(scrollpaneformoves);
		movesandchat.add(scrollpaneforchats);

		txtmessage = new JTextField(20);
		btnsend = new JButton("Send");
		btnsend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Blank or whitespace-only input is ignored.
				if (!txtmessage.getText().trim().equals("")) {
					String color;
					// Any colour other than white is shown as black.
					if (cb.board.whoisdown == Piece.WHITE)
						color = "WHITE";
					else
						color = "BLACK";
					String send = color + " : " + txtmessage.getText();
					chatlist.append(send + "\n");
					// message type 5: chat text
					cb.board.sendMessage(String.valueOf(Board.CHAT)
							+ "-" + send);
				}
			}
		});
		sendmessage.add(txtmessage);
		sendmessage.add(btnsend);

		getContentPane().setLayout(new BorderLayout(10, 10));
		getContentPane().add(Box.createVerticalStrut(20), BorderLayout.NORTH);
		getContentPane().add(cb, BorderLayout.CENTER);
		getContentPane().add(Box.createHorizontalStrut(20), BorderLayout.WEST);
		getContentPane().add(movesandchat, BorderLayout.EAST);
		getContentPane().add(sendmessage, BorderLayout.SOUTH);

		JMenuBar menu = new JMenuBar();
		JMenu mnugame = new JMenu("Game");
		JMenu mnuoptions = new JMenu("Options");
		mnuhost = new JMenuItem("Host Game");
		mnujoin = new JMenuItem("Join Game");
		mnudisconnect = new JMenuItem("Disconnect");
		// This stays disabled until a Connect succeeds.
		mnudisconnect.setEnabled(false);
		mnusettings = new JMenuItem("Settings");
		mnuabout=new JMenuItem("About Chess PAV");

		// A JMenuItem's default action command is its text, and MyListener matches on these exact
		// strings. Renaming an item, or the "Stop Hosting" relabel, changes which branch runs.
		mnuhost.addActionListener(listener);
		mnujoin.addActionListener(listener);
		mnudisconnect.addActionListener(listener);
		mnusettings.addActionListener(listener);
		mnuabout.addActionListener(listener);

		mnugame.add(mnuhost);
		mnugame.add(mnujoin);
		mnugame.add(mnudisconnect);

		mnuoptions.add(mnusettings);
		mnuoptions.add(mnuabout);

		menu.add(mnugame);
		menu.add(mnuoptions);
		setJMenuBar(menu);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				// STOP is sent only when connected. A failed send is printed, and the program
				// still exits.
				if (socket != null) {
					try {
						PrintStream ps = new PrintStream(socket
								.getOutputStream());
						// message type 6: close the connection
						ps.println(Board.STOP);
					} catch (Exception e) {
						System.out.print("Error in WindowClosing : " + e);
					}
				}
				System.exit(0);
			}
		});
		pack();

		// This centres the frame on screen at (screen - frame) / 2 on each axis: a 1920-pixel-wide
		// screen and a 900-pixel-wide frame give x = 510.
		setLocation((int) ((((Toolkit.getDefaultToolkit().getScreenSize()
				.getWidth()) - getSize().getWidth()) / 2)),
				(int) ((((Toolkit.getDefaultToolkit().getScreenSize()
						.getHeight()) - getSize().getHeight()) / 2)));
		show();
	}

	public static void main(String args[]) {
		new Chess();
	}

}
