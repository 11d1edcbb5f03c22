import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

class AboutDialog extends JDialog{
	public AboutDialog(Chess frame) {
		super(frame,"About Chess PAV",true);
		JLabel label=new JLabel();
		JLabel l1=new JLabel();
		l1.setIcon(new ImageIcon("chess.png"));
		JTextArea jta=new JTextArea(10,40);
		jta.append("Chess PAV"+'\u00AE'+"\n");
		jta.append("Version v1.0\n");
		jta.append("Copyright"+'\u00A9'+" 2004 Board Game Team\n");
		jta.append("\nProgrammers : \n\tAlex Carter     -  alex.carter@mail.example\n\tSam Rivers           -  sam.rivers@mail.example\n\tJordan Lee   -  jordan.lee@mail.example\n\n");
		jta.setEditable(false);
		// Taking the background of a plain JLabel makes the read-only text area look like part of
		// the dialog rather than an input field.
		jta.setBackground(label.getBackground());
		getContentPane().add(Box.createHorizontalStrut(30),BorderLayout.WEST);
		getContentPane().add(jta,BorderLayout.CENTER);
		l1.setBorder(BorderFactory.createLineBorder(Color.black));
		getContentPane().add(l1,BorderLayout.NORTH);
		pack();
	}
}
