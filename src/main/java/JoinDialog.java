/*
 * A dialog for joining a game by server name or IP address. Connect is handled by the MyListener
 * passed in, which reads the typed host from txtip; Cancel just disposes the dialog. Refresh
 * probes nearby addresses on the local subnet. To each host that answers it sends the TEST code,
 * takes the one-line reply as that server's name, and fills the server list with those names.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

class JoinDialog extends JDialog
{
	/**
	 * This should be the frame's listener, because its Connect branch reaches this dialog through
	 * the reference set by its Join Game branch.
	 */
	MyListener listener;
	JTabbedPane tp;
	/**
	 * MyListener reads and trims this on Connect.
	 */
	JTextField txtip;
	/**
	 * The probe streams are replaced on each address tried.
	 */
	BufferedReader br;
	PrintStream ps;
	public JoinDialog(final Frame owner, String title, boolean modal,final MyListener listener)
	{
		super(owner, title, modal);
		
		this.listener=listener;

		tp=new JTabbedPane();
		JPanel mainpanel = new JPanel();
		JPanel panelip=new JPanel();
		
		txtip=new JTextField(15);		

		mainpanel.setBorder(BorderFactory.createTitledBorder("Hosted Games"));
		mainpanel.setLayout(new BoxLayout(mainpanel, BoxLayout.Y_AXIS));

		JPanel buttons = new JPanel();

		JList servers = new JList();
		servers.setSize(20, 20);

		JButton connect = new JButton("Connect");
		connect.addActionListener(this.listener);

		JButton cancel=new JButton("Cancel");
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				dispose();
			}
		});

		JButton refresh=new JButton("Refresh");
		refresh.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					try
					{
						String ip=InetAddress.getLocalHost().getHostAddress();
						// The host's own address is cut after its last dot, so "a.b.c.d" becomes
						// the prefix "a.b.c.".
						String generalip=ip.substring(0,(ip.lastIndexOf(".")+1));
						DefaultListModel dlm=new DefaultListModel();
						// Only last parts 210 to 216 are tried, seven hosts, one after another.
						for(int i=210;i<217;i++)
						{
							try
							{
								String specificip=generalip+String.valueOf(i);
								System.out.println(specificip);
								Socket s=new Socket(specificip,Chess.PORT);
								ps=new PrintStream(s.getOutputStream());
								br=new BufferedReader(new InputStreamReader(s.getInputStream()));
								// message type 0: ask for the server name
								ps.println(String.valueOf(Board.TEST));
								// The first reply line becomes the list entry. A host that refuses
								// or fails is printed and skipped, so the scan goes on.
								String name=br.readLine();
								s.close();
								dlm.addElement(name);
							}
							catch(Exception e)
							{
								System.out.println("Could not connect to : "+e);
							}
						}
						// The list is replaced even when no host answered, leaving it empty.
						servers.setModel(dlm);
					}
					catch(Exception e)
					{
						System.out.println("Error in refresh : "+e);
					}
				}
			});	
		
		buttons.add(connect);
		buttons.add(cancel);
		
		mainpanel.add(new JScrollPane(servers));
		mainpanel.add(refresh);
		
		panelip.add(new JLabel("Enter Name or IP Address of Server : "));
		panelip.add(txtip);
		// Only the IP entry panel is placed in the tabs.
		tp.add(panelip,"       Ip        ");
		

		getContentPane().add(tp,BorderLayout.CENTER);
		getContentPane().add(buttons,BorderLayout.SOUTH);
		
	}
}
