/*
 * Opens a small frame whose Write button creates a default settings.dat in the form the settings
 * dialog reads: set name, highlight colour, hint colour, then the hints flag.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class test1 extends JFrame
{
	public test1()
	{
		JComboBox jb = new JComboBox();
		jb.addItem("Amber");
		jb.addItem("Birch");
		jb.addItem("Cedar");
		JButton jbuttw = new JButton("Write");
		jbuttw.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent ae)
										{
											//WRITE A DEFAULT SETTINGS FILE
											try
											{
												// Writes the set name "default", a blue highlight,
												// green hints and hints off; pressing Ok in the
												// settings dialog later overwrites these.
												ObjectOutputStream outstream = new ObjectOutputStream(new FileOutputStream("settings.dat"));
												outstream.writeObject(new String("default"));
												outstream.writeObject(Color.blue);
												outstream.writeObject(Color.green);
												outstream.writeObject(new Boolean(false));
												outstream.close();
											}
											catch(Exception e)
											{
												System.out.print(e);
											}
										}
									});	
		getContentPane().add(jb,BorderLayout.NORTH);
		getContentPane().add(jbuttw,BorderLayout.SOUTH);
		// pack sizes the frame to fit the combo box and button before it is shown.
		this.pack();
		this.show();
	}

	public static void main(String args[])
	{
		new test1();
	}
}
