/*
 * Handles every menu and dialog command by matching the action command text, so one object drives
 * hosting, joining and disconnecting. Host Game runs a ServerThread on a new thread and relabels
 * the menu item to Stop Hosting. Connect opens a socket to the address typed in the dialog that
 * Join Game opened. It sends START and starts the board as black only on an ACK reply. Stop
 * Hosting and Disconnect send STOP, close chess.socket and reset the board. Stop Hosting also
 * makes one connection to its own server so its accept loop can see the cleared flag.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.JOptionPane;

class MyListener implements ActionListener
{
	Chess chess;
	/**
	 * One server runnable is built per listener and reused for each hosting session; its
	 * keephosting flag decides whether the server keeps running.
	 */
	ServerThread st;
	/**
	 * This is set by Join Game and used by Connect.
	 */
	JoinDialog j;
	Thread t;
	BufferedReader br;
	PrintStream ps;

	public MyListener(Chess chess)
	{
		this.chess=chess;
		st=new ServerThread(chess,false);
	}

	public void actionPerformed(ActionEvent ae)
	{
		String cmd=ae.getActionCommand();
		if(cmd.equals("Host Game"))
		{
			try
			{
				// A new Thread is made each time because a finished Thread cannot be started
				// again.
				t=null;
				st.keephosting=true;
				t=new Thread(st);
				t.start();
				chess.mnujoin.setEnabled(false);
				chess.mnudisconnect.setEnabled(false);
				// The relabel changes this item's action command, so the next click reaches the
				// Stop Hosting branch.
				chess.mnuhost.setText("Stop Hosting");
				String ip=InetAddress.getLocalHost().getHostAddress();
				String name=InetAddress.getLocalHost().getHostName();
				JOptionPane.showMessageDialog(null,
				"Server           :   " +name+
				"\nIP Address   :   "+ip+"\n","Chess PAV - Server Info",JOptionPane.INFORMATION_MESSAGE);
			}
			catch(Exception e)
			{
			 	System.out.println("Error trying to Host Game : "+e);
			}
		}
		if(cmd.equals("Stop Hosting"))
		{
			chess.mnujoin.setEnabled(true);
			chess.mnuhost.setText("Host Game");
			try
			{
				// If no client ever connected, chess.socket is null and this throws. The error is
				// printed, but the flag below is still cleared and the wake-up connection is still
				// made, because they lie outside this try.
				ps=new PrintStream(chess.socket.getOutputStream());
				// message type 6: close the connection
				ps.println(String.valueOf(Board.STOP));
				chess.socket.close();
				chess.cb.stopGame();
				chess.mnujoin.setEnabled(true);
				chess.mnudisconnect.setEnabled(false);
				System.out.println("Stopped Hosting");
			}
			catch(Exception e)
			{
			 	System.out.println("Error trying to Stop Hosting : "+e);
			}
			st.keephosting=false;
			// connect once to the own server so its accept loop wakes up and sees the flag
			try
			{
				// The server is blocked waiting for a connection. This connection, sending TEST
				// and reading the reply, lets it run once more and see that keephosting is false.
				Socket temp= new Socket("localhost",Chess.PORT);
				ps=new PrintStream(temp.getOutputStream());
				ps.println(String.valueOf(Board.TEST));
				br=new BufferedReader(new InputStreamReader(temp.getInputStream()));
				br.readLine();
				temp.close();
			}
			catch(Exception e)
			{
			 	System.out.print("Error trying to Stop Hosting : "+e);
			}
		}
		if(cmd.equals("Join Game"))
		{
			j=new JoinDialog(chess,"Join Game",true,chess.listener);
			j.pack();
			j.setLocation((int)(chess.getBounds().getX()+((chess.getSize().getWidth()-j.getSize().getWidth())/2)),(int)(chess.getBounds().getY()+((chess.getSize().getHeight()-j.getSize().getHeight())/2)));
			j.setVisible(true);
		}
		if(cmd.equals("Connect"))
		{
			try
			{
				chess.socket= new Socket(j.txtip.getText().trim(),Chess.PORT);
				ps=new PrintStream(chess.socket.getOutputStream());
				// message type 2: request to join the game
				ps.println(String.valueOf(Board.START));
				br=new BufferedReader(new InputStreamReader(chess.socket.getInputStream()));
				String msg=br.readLine();
								
				// server accepted the game
				if(String.valueOf(Board.ACK).equals(msg))
				{
					// The joining side always plays black here.
					chess.cb.startGame(Piece.BLACK,chess.socket);
					chess.mnudisconnect.setEnabled(true);
					chess.mnuhost.setEnabled(false);
					j.dispose();
				}
				else
				{
					chess.socket.close();
					chess.socket=null;
					JOptionPane.showMessageDialog(null,"Could not connect to the Server. You may need to refresh the list.",
					"Chess PAV",JOptionPane.ERROR_MESSAGE);
				}
			}
			catch(Exception e)
			{
			 	System.out.println("Error trying to Connect : "+e);
				JOptionPane.showMessageDialog(null,"Could not connect to the Server. You may need to refresh the list.",
				"Chess PAV",JOptionPane.ERROR_MESSAGE);
			}
		}
		if(cmd.equals("Disconnect"))
                {
                        try
                        {
				ps=new PrintStream(chess.socket.getOutputStream());
				ps.println(String.valueOf(Board.STOP));
				chess.socket.close();
				chess.cb.stopGame();
                                chess.mnujoin.setEnabled(true);
				chess.mnuhost.setEnabled(true);
				chess.mnudisconnect.setEnabled(false);
				System.out.println("Disconnect");
				// Unlike Stop Hosting, disconnecting also clears the chat and moves logs.
				chess.chatlist.setText("");
				chess.moves.setText("");
                        }
                        catch(Exception e)
                        {
                                System.out.println("Error trying to Disconnect : "+e);
                        }
                }	
		
		if(cmd.equals("Settings"))
		{
			SettingsDialog settings=new SettingsDialog(chess);
			settings.pack();
                        // The dialog is centred over the frame: frame x + (frame width - dialog
                        // width) / 2, and the same for y.
                        settings.setLocation((int)(chess.getBounds().getX()+((chess.getSize().getWidth()-settings.getSize().getWidth())/2)),(int)(chess.getBounds().getY()+((chess.getSize().getHeight()-settings.getSize().getHeight())/2)));
			settings.setVisible(true);
		}

		if(cmd.equals("About Chess PAV"))
		{
			AboutDialog about=new AboutDialog(chess);
                        about.setLocation((int)(chess.getBounds().getX()+((chess.getSize().getWidth()-about.getSize().getWidth())/2)),(int)(chess.getBounds().getY()+((chess.getSize().getHeight()-about.getSize().getHeight())/2)));
                        about.setVisible(true);
		}
	}
}
