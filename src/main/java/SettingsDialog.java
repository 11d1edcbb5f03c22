/*
 * Shows a modal dialog where the user picks a chessmen set, a highlight colour, a hint colour and
 * whether hints are on, and saves these to settings.dat. The constructor fills the set list from
 * the subdirectories of ./chessmen, then reads the file's four objects into the controls, so
 * opening the dialog alone leaves the board unchanged. Each colour button keeps its chosen colour
 * as its own background. Ok writes the same four objects in the same order and then pushes them
 * onto the parent's board; Cancel only closes.
 */
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// DLG TO DISPLAY/PROVIDE ENTRY TO SETTINGS
class SettingsDialog extends JDialog
{
	//CONSTRUCTOR
	public SettingsDialog(final Chess parent)
	{
		super(parent,"Chess PAV - Settings",true);

		//SAMPLE KING LABELS
		final JLabel piecewhite = new JLabel();
		final JLabel pieceblack = new JLabel();
		// Both sample labels are one board square wide and high, so the sample kings show at the
		// size they have on the board.
		piecewhite.setPreferredSize(new Dimension(parent.cb.board.squaresize,parent.cb.board.squaresize));
		pieceblack.setPreferredSize(new Dimension(parent.cb.board.squaresize,parent.cb.board.squaresize));
		piecewhite.setHorizontalAlignment(SwingConstants.CENTER);
		pieceblack.setHorizontalAlignment(SwingConstants.CENTER);

		// The group makes On and Off exclusive; On stays checked unless the file says hints are
		// off.
		final CheckboxGroup cbhints = new CheckboxGroup();
		Checkbox cbon = new Checkbox("On",cbhints,true);
		Checkbox cboff = new Checkbox("Off",cbhints,false);
		JPanel hintpane = new JPanel();
		hintpane.add(cbon);
		hintpane.add(cboff);
		//PANE WITH labels for Sample Cells
		JPanel samplecells = new JPanel();
		samplecells.setLayout(new GridLayout(0,2));
		samplecells.add(piecewhite);
		samplecells.add(pieceblack);
		//PANE WITH LABELS AND COMPONENTS SELECTED BY THE USER
		JPanel panelselect = new JPanel();
		panelselect.setLayout(new GridLayout(0,2));
		//COLOR COMPONENETS
		final JColorChooser color = new JColorChooser();
		final JButton btncolorhilite = new JButton();
		final JButton btncolorhint = new JButton();
		btncolorhilite.addActionListener(new ActionListener()
											{
												public void actionPerformed(ActionEvent ae)
												{
						 				 			// The chooser opens at the button's colour; Cancel
						 				 			// returns null and keeps that colour.
						 				 			color.setColor(btncolorhilite.getBackground());
													 Color chosen=JColorChooser.showDialog(null,"Select a Color",color.getColor());
													 if (chosen!=null)
														 btncolorhilite.setBackground(chosen);
							 					}

											});
		// Same flow as the highlight button, here for the colour that marks valid moves.
		btncolorhint.addActionListener(	new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
												{
													color.setColor(btncolorhint.getBackground());
													Color chosen=JColorChooser.showDialog(null,"Select a Color",color.getColor());
													if (chosen!=null)
														btncolorhint.setBackground(chosen);
												}

											});
		//CHOICE INIT	
		final JComboBox chessmen = new JComboBox();
		// Changing the selected set reloads both sample kings from that set's folder; for example,
		// the set Birch gives ./chessmen/Birch/whiteking.png.
		chessmen.addActionListener(new ActionListener()
									{
										public void actionPerformed(ActionEvent ae)
										{
											piecewhite.setIcon(new ImageIcon("./chessmen/"+chessmen.getSelectedItem()+"/whiteking.png"));
											pieceblack.setIcon(new ImageIcon("./chessmen/"+chessmen.getSelectedItem()+"/blackking.png"));
										}
									});	

		//POPULATE UI fromn the builtin File
		try
		{
			//EACH SUBDIRECTORY OF ./chessmen IS A CHESSMEN SET
			String list[] = (new File("./chessmen")).list();
			// list() returns null when ./chessmen is missing; the list is then left empty.
			for (int i=0;list!=null && i<list.length;i++)
				if ((new File("./chessmen/"+list[i])).isDirectory())
					chessmen.addItem(list[i]);

			// The four reads must follow the order Ok writes them: set name, highlight colour,
			// hint colour, hints flag; try-with-resources closes both streams even when a read
			// fails.
			try (FileInputStream finstream = new FileInputStream("settings.dat");									//For Packing of ChessMen/Color etc
				ObjectInputStream oistream = new ObjectInputStream(finstream))
			{
				// In an uneditable combo box, a saved name that is not in the list leaves the
				// current selection as it was.
				chessmen.setSelectedItem(oistream.readObject()); 	//First Chessmen Name
				btncolorhilite.setBackground((Color)oistream.readObject());
				btncolorhint.setBackground((Color)oistream.readObject());
				if (((Boolean)oistream.readObject()).booleanValue())
					cbon.setState(true);
				else
					cboff.setState(true);
			}
			catch(Exception e)
			{
				// A missing or short file keeps the defaults, and Ok writes a new one.
				System.out.println("ERROR:"+e);
			}
			final JButton btnok = new JButton("Ok");
			JButton btncancel = new JButton("Cancel");
			// Closes without writing the file or changing the board.
			btncancel.addActionListener(new ActionListener()
												{
													public void actionPerformed(ActionEvent ae)
													{
														dispose();
													}
												});
			btnok.addActionListener(new ActionListener()	
											{
												public void actionPerformed(ActionEvent ae)
												{
													try
													{
														// Each Ok rewrites settings.dat from scratch with
														// the four objects in the order the constructor
														// reads them.
														FileOutputStream foutstream = new FileOutputStream("settings.dat");
														ObjectOutputStream oostream = new ObjectOutputStream(foutstream);
														oostream.writeObject(chessmen.getSelectedItem());
														oostream.writeObject(btncolorhilite.getBackground());
														oostream.writeObject(btncolorhint.getBackground());
														if (cbon.getState())
														{oostream.writeObject(new Boolean(true));
														 parent.cb.board.hints=true;
														}
														else
														{oostream.writeObject(new Boolean(false));
														 parent.cb.board.hints=false;
														}
														//SET THE PARENT MAIN BOARD VALUES
															parent.cb.board.hilitecolor = btncolorhilite.getBackground();
															parent.cb.board.validcellcolor = btncolorhint.getBackground();
															// The set name goes into a static Piece field before
															// setChessMen and repaint run on the board.
															Piece.chessmenselected = (String)chessmen.getSelectedItem();
															parent.cb.board.setChessMen();
															parent.cb.board.repaint();

														//CLOSE BEFORE getting Outta here
														oostream.close();
														foutstream.close();
														// The dialog closes only after all writes succeed;
														// an exception skips this, prints the error and
														// leaves the dialog open.
														dispose();
														System.out.println(parent.cb.board.hints);
													}
													catch(Exception ex)
													{
														System.out.println("Error writing Settings to File : "+ex);
													}
												}
											});												
			panelselect.add(new JLabel("ChessMen"));
			panelselect.add(chessmen);
			//SHOW THE SAMPLE KINGS FOR THE INITIALLY SELECTED CHESSMEN
			piecewhite.setIcon(new ImageIcon("./chessmen/"+chessmen.getSelectedItem()+"/whiteking.png"));
			pieceblack.setIcon(new ImageIcon("./chessmen/"+chessmen.getSelectedItem()+"/blackking.png"));
			panelselect.add(new JLabel("Hilite Color"));
			panelselect.add(btncolorhilite);
			panelselect.add(new JLabel("Hint Color"));
			panelselect.add(btncolorhint);
			panelselect.add(new JLabel("Hints"));
			panelselect.add(hintpane);
			JPanel buttonpane2 = new JPanel();
			buttonpane2.add(btnok);
			buttonpane2.add(btncancel);
			// Struts pad the west and north sides; the sample kings sit east of the controls and
			// the buttons along the bottom.
			getContentPane().add(Box.createHorizontalStrut(30),BorderLayout.WEST);
			getContentPane().add(buttonpane2,BorderLayout.SOUTH);
			getContentPane().add(Box.createVerticalStrut(30),BorderLayout.NORTH);
			getContentPane().add(panelselect,BorderLayout.CENTER);
			getContentPane().add(samplecells,BorderLayout.EAST);
		}
		catch(Exception e)
		{
			System.out.println("ERROR:"+e);
		}
	}
}
