/*
 * Turns a mouse click on the board into a move. The click's pixel position is divided by the
 * square size to get a cell, and nothing happens unless that cell is marked valid. In networked
 * play the move from the selected square is first sent to the peer, logged in the frame's moves
 * area, and the turn is handed over. movePieceTo then runs whether or not there is a connection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BoardListener extends MouseAdapter
{
	Board board;

	public BoardListener(Board board)
	{
		this.board=board;
	}

	public void mouseClicked(MouseEvent e)
	{
		// Integer division maps pixels to cells: with the 60-pixel squares ChessBoard creates, a
		// click at y=130 gives row 2.
		int row=e.getY()/board.squaresize;
		int col=e.getX()/board.squaresize;

		if(board.validcells[row][col])
		{
			if(board.socket!=null)
			{
				StringBuffer holder=new StringBuffer();
				// message type 4: a move was made
				holder=holder.append(String.valueOf(Board.MOVE)).append("-");
				// The message is the MOVE code followed by the from row, from column, to row and
				// to column, in this side's board coordinates, all joined by dashes.
				holder=holder.append(board.selectedrow).append("-");
				holder=holder.append(board.selectedcol).append("-");
				holder=holder.append(row).append("-");
				holder=holder.append(col);
				board.sendMessage(holder.toString());

				//Code Writing moves 
				String write;
				// The log is written in board notation, flipped for the side at the bottom: for
				// white, row 6 col 4 gives "2 E" (8-6, 'A'+4); for black, row 1 col 3 gives "2 E"
				// (1+1, 'A'+8-3-1).
				if(board.whoisdown==Piece.WHITE)
					write="White : "+(board.numsquares-board.selectedrow)+" "+(char)(board.selectedcol+'A')+" "+(board.numsquares-(row))+" "+(char)(col+'A')+"\n";
				else
					write="Black : "+(board.selectedrow+1)+" "+(char)((board.numsquares-board.selectedcol-1)+'A')+" "+(row+1)+" "+(char)((board.numsquares-col-1)+'A')+"\n";
				((Chess)board.getTopLevelAncestor()).moves.append(write);

				board.myturn=false;
				((Chess)board.getTopLevelAncestor()).whosemove.setText("Opponent");
			}
			board.movePieceTo(row,col);
		}
	}
}
