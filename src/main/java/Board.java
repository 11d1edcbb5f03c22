/*
 * Shows a chess board as a panel of absolutely placed Piece components and runs a network listener
 * that applies the opponent's moves to it. The board is always drawn from the local player's side:
 * whoisdown pieces start on the bottom rows and whoisup pieces on the top rows. Clicks handled by
 * PieceListener set selectedrow and selectedcol, hiliteValidMoves marks reachable cells in
 * validcells, and paint colours those cells. The run loop reads dash-separated messages, mirrors
 * incoming coordinates into this view and reuses movePieceTo. The socket, in and out fields must
 * be assigned before listenerthread is started or sendMessage is called.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Board extends JPanel implements Runnable{
 /**
  * Pixel width and height of one cell; piece bounds and painted squares are both placed at
  * column*squaresize, row*squaresize.
  */
 int squaresize=60;
 int numsquares=8;
 int selectedrow=0;
 int selectedcol=0;
 /**
  * Indexed [row][column], with row 0 at the top of the panel; null means no piece.
  */
 Piece[][] boardmap=new Piece[numsquares][numsquares];
 /**
  * Cells the selected piece may move to, filled by hiliteValidMoves and painted only when hints is
  * true.
  */
 boolean[][] validcells=new boolean[numsquares][numsquares];
 
 int whoisdown;
 int whoisup;
 boolean myturn=false;
 String chessmenselected;
 Color hilitecolor=Color.red;
 Color validcellcolor=Color.yellow;
 
 Socket socket;
 PrintStream out;
 BufferedReader in;
 Thread listenerthread;
 
 boolean hints=true;
 
 /**
  * Message type codes, sent as the first dash-separated token; run handles only MOVE, CHAT and
  * STOP.
  */
 final static int TEST=0;
 final static int ACK=1;
 final static int START=2;
 final static int WATCH=3;
 final static int MOVE=4;
 final static int CHAT=5;
 final static int STOP=6;
 
	/**
	 * setPieceColor fills the board and calls initialize, so the pieces exist before the panel's
	 * preferred size is set.
	 */
	public Board(int ns,int so,int whoisdown) {
		numsquares=ns;
		setPieceColor(whoisdown);
		setLayout(null);
		setPreferredSize(new Dimension(squaresize*numsquares,squaresize*numsquares));
		invalidateAllCells();
		listenerthread=new Thread(this);
	}
	
	/**
	 * Reads four serialized objects in a fixed order; if the file is missing or a read fails, the
	 * error is printed and any field not yet read keeps its current value.
	 */
	void loadSettings(){
		try(FileInputStream fis=new FileInputStream("settings.dat");ObjectInputStream ois=new ObjectInputStream(fis)){
			chessmenselected=(String)ois.readObject();
			hilitecolor=(Color)ois.readObject();
			validcellcolor=(Color)ois.readObject();
			hints=((Boolean)ois.readObject()).booleanValue();
		}catch (Exception e){
			System.out.println("In loadSettings : "+e);
		}
	}
	
	void invalidateAllCells(){
		for (int i=0;i<numsquares;i++){
			for (int j=0;j<numsquares;j++)
				validcells[i][j]=false;
		}
	}
	
	/**
	 * Clears validcells, then marks the cells the piece at the selected cell can reach. Sliding
	 * pieces walk outward one step at a time, marking empty cells, and stop at the first occupied
	 * cell; that cell is marked only if it holds a whoisup piece. For example, a rook at (4,4)
	 * with a whoisup piece at (2,4) marks (3,4) and (2,4) going upward, and nothing beyond.
	 */
	void hiliteValidMoves(){
		invalidateAllCells();
		int i=0,j=0;
		// Assumes the selected cell holds a piece.
		switch (boardmap[selectedrow][selectedcol].type){
			case Piece.CASTLE:	//Rook
				/*
				*   [i-1,j]
				*   
				*[i,j-1] [i,j] [i,j+1]
				*
				*	   [i+1,j]
				*/
				i=selectedrow-1;
				while (i>=0){
					if (isEmpty(i,selectedcol)){
						validcells[i][selectedcol]=true;
						i--;
					}else{
						if (hasEnemy(i,selectedcol))
							validcells[i][selectedcol]=true;
						break;
					}
				}
				i=selectedrow+1;
				while (i<numsquares){
					if (isEmpty(i,selectedcol)){
						validcells[i][selectedcol]=true;
						i++;
					}else{
						if (hasEnemy(i,selectedcol))
							validcells[i][selectedcol]=true;
						break;
					}
				}
				j=selectedcol-1;
				while (j>=0){
					if (isEmpty(selectedrow,j)){
						validcells[selectedrow][j]=true;
						j--;
					}else{
						if (hasEnemy(selectedrow,j))
							validcells[selectedrow][j]=true;
						break;
					}
				}
				j=selectedcol+1;
				while (j<numsquares){
					if (isEmpty(selectedrow,j)){
						validcells[selectedrow][j]=true;
						j++;
					}else{
						if (hasEnemy(selectedrow,j))
							validcells[selectedrow][j]=true;
						break;
					}
				}
			break;
			case Piece.HORSE:	//Knight
				// the eight L-shaped jumps, each kept only if it is on the board
				int x_i=selectedrow-1,x_j=selectedcol-2;
				if ((x_i>=0)&&(x_j>=0)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow-1;x_j=selectedcol+2;
				if ((x_i>=0)&&(x_j<numsquares)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow-2;x_j=selectedcol-1;
				if ((x_i>=0)&&(x_j>=0)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow-2;x_j=selectedcol+1;
				if ((x_i>=0)&&(x_j<numsquares)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				
				x_i=selectedrow+1;x_j=selectedcol-2;
				if ((x_i<numsquares)&&(x_j>=0)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow+1;x_j=selectedcol+2;
				if ((x_i<numsquares)&&(x_j<numsquares)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow+2;x_j=selectedcol-1;
				if ((x_i<numsquares)&&(x_j>=0)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
				x_i=selectedrow+2;x_j=selectedcol+1;
				if ((x_i<numsquares)&&(x_j<numsquares)){
					if (isEmpty(x_i,x_j)||hasEnemy(x_i,x_j))
						validcells[x_i][x_j]=true;
				}
			break;
			case Piece.CAMEL:	//Bishop
				// walk each of the four diagonals until blocked
				for (i=1;(selectedrow-i>=0)&&(selectedcol-i>=0);i++){
					if (isEmpty(selectedrow-i,selectedcol-i))
						validcells[selectedrow-i][selectedcol-i]=true;
					else{
						if (hasEnemy(selectedrow-i,selectedcol-i))
							validcells[selectedrow-i][selectedcol-i]=true;
						break;
					}
				}
				for (i=1;(selectedrow-i>=0)&&(selectedcol+i<numsquares);i++){
					if (isEmpty(selectedrow-i,selectedcol+i))
						validcells[selectedrow-i][selectedcol+i]=true;
					else{
						if (hasEnemy(selectedrow-i,selectedcol+i))
							validcells[selectedrow-i][selectedcol+i]=true;
						break;
					}
				}
				for (i=1;(selectedrow+i<numsquares)&&(selectedcol-i>=0);i++){
					if (isEmpty(selectedrow+i,selectedcol-i))
						validcells[selectedrow+i][selectedcol-i]=true;
					else{
						if (hasEnemy(selectedrow+i,selectedcol-i))
							validcells[selectedrow+i][selectedcol-i]=true;
						break;
					}
				}
				for (i=1;(selectedrow+i<numsquares)&&(selectedcol+i<numsquares);i++){
					if (isEmpty(selectedrow+i,selectedcol+i))
						validcells[selectedrow+i][selectedcol+i]=true;
					else{
						if (hasEnemy(selectedrow+i,selectedcol+i))
							validcells[selectedrow+i][selectedcol+i]=true;
						break;
					}
				}
			break;
			case Piece.QUEEN:	//Queen
				/*
				 *   [i-1,j]
				 *   
				 * [i,j-1] [i,j] [i,j+1]
				 * 
				 *  	 [i+1,j]
				 * 
				 * plus the four diagonals
				 * */
				i=selectedrow-1;
				while (i>=0){
					if (isEmpty(i,selectedcol)){
						validcells[i][selectedcol]=true;
						i--;
					}else{
						if (hasEnemy(i,selectedcol))
							validcells[i][selectedcol]=true;
						break;
					}
				}
				i=selectedrow+1;
				while (i<numsquares){
					if (isEmpty(i,selectedcol)){
						validcells[i][selectedcol]=true;
						i++;
					}else{
						if (hasEnemy(i,selectedcol))
							validcells[i][selectedcol]=true;
						break;
					}
				}
				j=selectedcol-1;
				while (j>=0){
					if (isEmpty(selectedrow,j)){
						validcells[selectedrow][j]=true;
						j--;
					}else{
						if (hasEnemy(selectedrow,j))
							validcells[selectedrow][j]=true;
						break;
					}
				}
				j=selectedcol+1;
				while (j<numsquares){
					if (isEmpty(selectedrow,j)){
						validcells[selectedrow][j]=true;
						j++;
					}else{
						if (hasEnemy(selectedrow,j))
							validcells[selectedrow][j]=true;
						break;
					}
				}
				//Bishop Moves
				for (i=1;(selectedrow-i>=0)&&(selectedcol-i>=0);i++){
					if (isEmpty(selectedrow-i,selectedcol-i))
						validcells[selectedrow-i][selectedcol-i]=true;
					else{
						if (hasEnemy(selectedrow-i,selectedcol-i))
							validcells[selectedrow-i][selectedcol-i]=true;
						break;
					}
				}
				for (i=1;(selectedrow-i>=0)&&(selectedcol+i<numsquares);i++){
					if (isEmpty(selectedrow-i,selectedcol+i))
						validcells[selectedrow-i][selectedcol+i]=true;
					else{
						if (hasEnemy(selectedrow-i,selectedcol+i))
							validcells[selectedrow-i][selectedcol+i]=true;
						break;
					}
				}
				for (i=1;(selectedrow+i<numsquares)&&(selectedcol-i>=0);i++){
					if (isEmpty(selectedrow+i,selectedcol-i))
						validcells[selectedrow+i][selectedcol-i]=true;
					else{
						if (hasEnemy(selectedrow+i,selectedcol-i))
							validcells[selectedrow+i][selectedcol-i]=true;
						break;
					}
				}
				for (i=1;(selectedrow+i<numsquares)&&(selectedcol+i<numsquares);i++){
					if (isEmpty(selectedrow+i,selectedcol+i))
						validcells[selectedrow+i][selectedcol+i]=true;
					else{
						if (hasEnemy(selectedrow+i,selectedcol+i))
							validcells[selectedrow+i][selectedcol+i]=true;
						break;
					}
				}
			break;
			case Piece.KING:	//King
				/**	
				 *   [i-1,j]
				 *   
				 * [i,j-1] [i,j] [i,j+1]
				 * 
				 *  	 [i+1,j]
				 * 
				 * plus the four neighbouring diagonal cells
				 * */
				i=selectedrow-1;
				if ((i>=0)&&(isEmpty(i,selectedcol)||hasEnemy(i,selectedcol)))
					validcells[i][selectedcol]=true;
				i=selectedrow+1;
				if ((i<numsquares)&&(isEmpty(i,selectedcol)||hasEnemy(i,selectedcol)))
					validcells[i][selectedcol]=true;
				j=selectedcol-1;
				if ((j>=0)&&(isEmpty(selectedrow,j)||hasEnemy(selectedrow,j)))
					validcells[selectedrow][j]=true;
				j=selectedcol+1;
				if ((j<numsquares)&&(isEmpty(selectedrow,j)||hasEnemy(selectedrow,j)))
					validcells[selectedrow][j]=true;
				if (((selectedrow-1)>=0)&&((selectedcol-1)>=0)){
					if (isEmpty(selectedrow-1,selectedcol-1)||hasEnemy(selectedrow-1,selectedcol-1))
						validcells[selectedrow-1][selectedcol-1]=true;
				}
				if (((selectedrow-1)>=0)&&((selectedcol+1)<numsquares)){
					if (isEmpty(selectedrow-1,selectedcol+1)||hasEnemy(selectedrow-1,selectedcol+1))
						validcells[selectedrow-1][selectedcol+1]=true;
				}	
				if (((selectedrow+1)<numsquares)&&((selectedcol-1)>=0)){
					if (isEmpty(selectedrow+1,selectedcol-1)||hasEnemy(selectedrow+1,selectedcol-1))
						validcells[selectedrow+1][selectedcol-1]=true;
				}
				if (((selectedrow+1)<numsquares)&&((selectedcol+1)<numsquares)){
					if (isEmpty(selectedrow+1,selectedcol+1)||hasEnemy(selectedrow+1,selectedcol+1))
						validcells[selectedrow+1][selectedcol+1]=true;
				}
			break;
			// Local pawns always move toward row 0, so only upward cells are tested. The two-step
			// move is allowed only from the start row numsquares-2, and only when both cells are
			// empty. movePieceTo turns a pawn that reaches row 0 into a queen.
			case Piece.PAWN:	//Pawn
				/**	[i-1,j]
				 * 			and possibly [i-2,j]
				 * 
				 * 		[i-1,j-1]         [i-1,j+1]
				 * */
				if (isEmpty(selectedrow-1,selectedcol)){
					validcells[selectedrow-1][selectedcol]=true;
					if ((selectedrow==(numsquares-2))&&isEmpty(selectedrow-2,selectedcol))
						validcells[selectedrow-2][selectedcol]=true;
				}
				// Diagonal steps are valid only as captures, so the target must hold a piece and
				// that piece must be a whoisup piece.
				if (((selectedcol-1)>=0)&&(!isEmpty(selectedrow-1,selectedcol-1))&&(hasEnemy(selectedrow-1,selectedcol-1)))
					validcells[selectedrow-1][selectedcol-1]=true;
				if (((selectedcol+1)<numsquares)&&(!isEmpty(selectedrow-1,selectedcol+1))&&(hasEnemy(selectedrow-1,selectedcol+1)))
					validcells[selectedrow-1][selectedcol+1]=true;
			break;
		}
	}
	
	
	/**
	 * Precondition: the cell must hold a piece, because a null entry would throw here; callers
	 * check isEmpty first or rely on the short-circuit of ||.
	 */
	boolean hasEnemy(int row,int col){
		if (boardmap[row][col].color==whoisup)
			return true;
		return false;
	}
	
	/**
	 * A piece whose alive flag is false counts as an empty cell.
	 */
	boolean isEmpty(int row,int col){
		if ((boardmap[row][col]==null)||(!boardmap[row][col].alive))
			return true;
		return false;
	}
	
	/**
	 * Checks against both numsquares and the real array lengths, so coordinates from the network
	 * cannot index past boardmap.
	 */
	private boolean isOnBoard(int row,int col){
		return (row>=0)&&(row<numsquares)&&(row<boardmap.length)
			&&(col>=0)&&(col<numsquares)&&(col<boardmap[row].length);
	}
	
	void setChessMen(){
		for (int i=0;i<numsquares;i++){
			for (int j=0;j<numsquares;j++){
				if (boardmap[i][j]!=null)
					boardmap[i][j].setType(boardmap[i][j].type);
			}
		}
	}
	
	/**
	 * Registers a single PieceListener on every piece, loads the settings so the chessmenselected
	 * value is shared through Piece, then rebuilds boardmap from scratch.
	 */
	void initialize(){
		PieceListener pl=new PieceListener(this);
		loadSettings();
		Piece.chessmenselected=chessmenselected;
		removeAll();
		for (int i=0;i<numsquares;i++){
			for (int j=0;j<numsquares;j++)
				boardmap[i][j]=null;
		}
		for (int i=0;i<numsquares;i++){			//PAWNS
			boardmap[numsquares-2][i]=new Piece(Piece.PAWN,whoisdown);
			boardmap[1][i]=new Piece(Piece.PAWN,whoisup);
		}
		// The loop index is used directly as the piece type code, and each piece is placed
		// mirrored at column i and column numsquares-1-i on both back rows.
		for (int i=0;i<3;i++){					//ROOK,KNIGHT,BISHOP
			boardmap[numsquares-1][i]=new Piece(i,whoisdown);
			boardmap[numsquares-1][numsquares-1-i]=new Piece(i,whoisdown);
			boardmap[0][i]=new Piece(i,whoisup);
			boardmap[0][numsquares-1-i]=new Piece(i,whoisup);
		}
		// Because the view is mirrored for black, the king and queen columns swap. This keeps each
		// king opposite the other: the kings are at column 4 when the local player is white and at
		// column 3 when black.
		if (whoisdown==Piece.WHITE){			//QUEEN and KING
			boardmap[numsquares-1][4]=new Piece(Piece.KING,whoisdown);
			boardmap[numsquares-1][3]=new Piece(Piece.QUEEN,whoisdown);
			boardmap[0][4]=new Piece(Piece.KING,whoisup);
			boardmap[0][3]=new Piece(Piece.QUEEN,whoisup);
		}else{
			boardmap[numsquares-1][3]=new Piece(Piece.KING,whoisdown);
			boardmap[numsquares-1][4]=new Piece(Piece.QUEEN,whoisdown);
			boardmap[0][3]=new Piece(Piece.KING,whoisup);
			boardmap[0][4]=new Piece(Piece.QUEEN,whoisup);
		}
		for (int i=0;i<numsquares;i++){
			for (int j=0;j<numsquares;j++){
				if (boardmap[i][j]!=null){
					boardmap[i][j].addMouseListener(pl);	
					boardmap[i][j].setBounds(j*squaresize,i*squaresize,squaresize,squaresize);
					add(boardmap[i][j]);
				}
			}
		}
	}
	
	/**
	 * Moves the piece at the current selection to (row,col), overwriting whatever that cell held.
	 * It then moves the selection to the destination, so the red highlight follows the piece, and
	 * clears the hints. A piece captured at the destination is not removed from the panel here;
	 * run removes it first.
	 */
	void movePieceTo(int row,int col){
		boardmap[row][col]=boardmap[selectedrow][selectedcol];
		boardmap[selectedrow][selectedcol]=null;
		boardmap[row][col].setBounds(col*squaresize,row*squaresize,squaresize,squaresize);
		if ((boardmap[row][col].type==Piece.PAWN)&&(row==0))
			boardmap[row][col].setType(Piece.QUEEN);
		selectedrow=row;
		selectedcol=col;
		invalidateAllCells();
		repaint();
	}
	
	public void sendMessage(String msg){
		out.println(msg);
	}
	
	/**
	 * Blocks on readLine until the stream ends or fails. Each message is split on "-" and its
	 * first token chooses the action. MOVE carries four numbers in the sender's own view, and each
	 * is mirrored as numsquares-value-1. For example, "4-6-4-4-4" on an 8-cell board gives a move
	 * from (1,3) to (3,3).
	 */
	public void run(){
		String msg;
		int oldrow,oldcol,newrow,newcol;
		while (socket!=null){
			try{
				msg=in.readLine();
				System.out.println(msg);
			}catch (Exception e){
				System.out.print("Error reading message : "+e);
				return;
			}
			// end of stream: the connection was closed
			if (msg==null)
				return;
			StringTokenizer st=new StringTokenizer(msg,"-");
			if (st.hasMoreTokens()){
				switch(Integer.parseInt(st.nextToken())){
					case MOVE:
						oldrow= numsquares- Integer.parseInt(st.nextToken())-1;
						oldcol= numsquares- Integer.parseInt(st.nextToken())-1;
						newrow= numsquares- Integer.parseInt(st.nextToken())-1;
						newcol= numsquares- Integer.parseInt(st.nextToken())-1;
						System.out.println(""+oldrow+" "+oldcol+" "+newrow+" "+newcol);
						// Moves that fall off the board, or that start from an empty cell, are
						// ignored.
						if (!isOnBoard(oldrow,oldcol)||!isOnBoard(newrow,newcol)||(boardmap[oldrow][oldcol]==null))
							break;
						if (boardmap[newrow][newcol]!=null){
							if (boardmap[newrow][newcol].type==Piece.KING){
								JOptionPane.showMessageDialog(null,"You lose the Game after the Next move","Chess PAV",JOptionPane.INFORMATION_MESSAGE);
								myturn=true;
							}
							remove(boardmap[newrow][newcol]);
						}
						String dispmove;
						// The rank is shown as numsquares-row and the file as a letter from A. For
						// a local white player, a move to (3,3) appears as "5 D". For a local
						// black player, the mirrored form row+1 with letter numsquares-col-1+'A'
						// is used.
						if (whoisdown==Piece.WHITE)
							dispmove="Black : "+String.valueOf(numsquares-oldrow)+" "+String.valueOf((char)(oldcol+'A'))+" "+String.valueOf(numsquares-newrow)+" "+String.valueOf((char)(newcol+'A'))+"\n";
						else
							dispmove="White : "+String.valueOf(oldrow+1)+" "+String.valueOf((char)(numsquares-oldcol-1+'A'))+" "+String.valueOf(newrow+1)+" "+String.valueOf((char)(numsquares-newcol-1+'A'))+"\n";
						((Chess)getTopLevelAncestor()).moves.append(dispmove);
						selectedrow=oldrow;
						selectedcol=oldcol;
						movePieceTo(newrow,newcol);
						// Opponent pawns move down this view, so they promote on reaching the
						// bottom row. movePieceTo only promotes on row 0.
						if ((boardmap[newrow][newcol].type==Piece.PAWN)&&(newrow==(numsquares-1)))
							boardmap[newrow][newcol].setType(Piece.QUEEN);
						// Each received move flips whose turn it is and updates the turn label in
						// the main window.
						myturn=!myturn;
						if (myturn)
							((Chess)getTopLevelAncestor()).whosemove.setText("Your Turn");
						else
							((Chess)getTopLevelAncestor()).whosemove.setText("Opponent");
						break;
					case CHAT:
						((Chess)getTopLevelAncestor()).chatlist.append(msg.substring(msg.indexOf("-")+1)+"\n");
						break;
					// Clears the chat and move lists, resets the menu items and closes the main
					// window's sockets. Any failure along the way is only printed.
					case STOP:
						JOptionPane.showMessageDialog(null,"Opponent has Disconnected","Chess PAV",JOptionPane.INFORMATION_MESSAGE);
						try{
							((Chess)getTopLevelAncestor()).chatlist.setText("");
							((Chess)getTopLevelAncestor()).moves.setText("");
							((Chess)getTopLevelAncestor()).mnudisconnect.setEnabled(false);
							((Chess)getTopLevelAncestor()).mnuhost.setEnabled(true);
							if (((Chess)getTopLevelAncestor()).serversocket!=null)
								((Chess)getTopLevelAncestor()).serversocket.close();
							((Chess)getTopLevelAncestor()).socket.close();
							((Chess)getTopLevelAncestor()).cb.stopGame();
						}catch (Exception e){
							System.out.println("Error after receiving STOP : "+e);
						}
						break;
				}
			}
		}
	}
	
	/**
	 * Switching colour rebuilds the whole board, because the setup in initialize depends on
	 * whoisdown.
	 */
	public void setPieceColor(int pcol){
		whoisdown=pcol;
		// The opponent always gets the other colour.
		whoisup=(whoisdown==Piece.WHITE)?Piece.BLACK:Piece.WHITE;
		removeAll();
		initialize();
		repaint();
		System.gc();
	}
	
	/**
	 * Squares are chosen in priority order: the selected cell, then a hinted cell, then the
	 * checker colour. tgl flips after every cell and once more at the end of each row, so on an
	 * even-sized board each row starts with the opposite colour and the top-left square is white.
	 * paintChildren then draws the pieces over the squares.
	 */
	public void paint(Graphics g){
		int tgl=1;
		for (int i=0;i<numsquares;i++){
			for (int j=0;j<numsquares;j++){
				if ((i==selectedrow)&&(j==selectedcol))
					g.setColor(hilitecolor);
				else if (validcells[i][j]&&hints)
					g.setColor(validcellcolor);
				else if (tgl==1)
					g.setColor(Color.white);
				else
					g.setColor(Color.gray);
				g.fillRect(j*squaresize,i*squaresize,squaresize,squaresize);
				tgl=(tgl==0)?1:0;
			}
			tgl=(tgl==0)?1:0;
		}
		paintChildren(g);
	}
}// End Class Board
