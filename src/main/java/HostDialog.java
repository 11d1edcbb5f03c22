/*
 * Builds a dialog with a titled "Hosted Games" list and a column of three buttons: Host Game,
 * Connect and Disconnect. All three go to a MyListener created here for the parent frame. That
 * listener is separate from the frame's own instance, so it has its own hosting thread and dialog
 * reference. The parent must be a Chess, or the cast fails when the dialog is built.
 */
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//  A DIALOG BOX CLASS, used to host/join/disconnect a game from a server
class HostDialog extends JDialog {
	public HostDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		MyListener mylistener = new MyListener((Chess) parent);

		JPanel mainpanel = new JPanel();
		mainpanel.setBorder(BorderFactory.createTitledBorder("Hosted Games"));
		mainpanel.setLayout(new BoxLayout(mainpanel, BoxLayout.Y_AXIS));

		JPanel buttons = new JPanel();

		JList hostlist = new JList();
		hostlist.setSize(20, 20);

		JButton hostgame = new JButton("Host Game");
		// MyListener picks its branch by button text, so these labels must match its command
		// strings exactly.
		hostgame.addActionListener(mylistener);

		JButton connect = new JButton("Connect");
		connect.addActionListener(mylistener);

		JButton disconnect = new JButton("Disconnect");
		disconnect.addActionListener(mylistener);

		// With zero rows and one column, GridLayout stacks the buttons vertically.
		buttons.setLayout(new GridLayout(0, 1));
		buttons.add(hostgame);
		buttons.add(connect);
		buttons.add(disconnect);
		mainpanel.add(new JScrollPane(hostlist));
		mainpanel.add(buttons);

		getContentPane().add(mainpanel);
	}
}
