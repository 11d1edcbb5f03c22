import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;

/**
 * Listens for one client at a time on port 1500 and answers its first line as a protocol
 * primitive.
 */
class ServerThread implements Runnable
{
	//REFERENCES :
	Chess chess;
	//OTHER VARS :
	boolean keephosting;

	//CONSTRUCTOR : NEEDS PARENT CHESS TO USE REFERNECES ONLY
	public ServerThread(Chess chess,boolean hosting)
	{
		this.chess = chess;
		keephosting = hosting;	//To check whether host is pressed or not :)
	}

	public void run()
	{
		//KEEP ON HOSTING WHILE HOSTING IS REQUESTED
		while (keephosting)
		{
			try{
				// A new ServerSocket each pass needs the last one closed; if binding fails the
				// loop retries at once.
				chess.serversocket = new ServerSocket(Chess.PORT);
				System.out.println("Waiting for Connection...");
				chess.socket=chess.serversocket.accept();
				BufferedReader instream = new BufferedReader(new InputStreamReader(chess.socket.getInputStream()));
				PrintStream outstream = new PrintStream(chess.socket.getOutputStream());
				// Null if the client closes before sending a line; that is dropped like a 0.
				String ptcl = instream.readLine();									//REQUEST :

				//Client Sends 0 to DROP
				if (ptcl == null || ptcl.equals(String.valueOf(Board.TEST)))
				{
					//CONFIRM THE CANCELLATION OF THE GAME THEN CLOSE THE CONNECTION
					outstream.println(String.valueOf(Board.ACK));
					chess.socket.close();
					chess.socket = null;
				}
				//CLIENT SENDS 2 TO REQUEST A JOIN
				else if (ptcl.equals(String.valueOf(Board.START)))
				{
					//CONFIRM THE JOIN REQUEST
					outstream.println(String.valueOf(Board.ACK));
					//INITIALIZE THE CHESSBOARD PARAMETERS TO THOSE REQUIRED BY THE HOST (WHITE)
					chess.cb.startGame(Piece.WHITE,chess.socket);
					// The host moves first, so only its board starts with the turn.
					chess.cb.board.myturn = true;
				}

				System.out.println("Connected to client. Primitive = "+ptcl);
				// Closed after every request so the next pass can bind the port again.
				chess.serversocket.close();
			}
			catch(Exception e)
			{
				System.out.println("Error trying to Host Game : "+e);
				// A failed request must not keep the port bound for the next pass.
				try{chess.serversocket.close();}catch(Exception ex){}
			}
		}
	}
}
