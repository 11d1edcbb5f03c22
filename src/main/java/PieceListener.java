import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

//Stores the row and col no of the piece selected in a mouse Click
class PieceListener extends MouseAdapter
{
	/**
	 * Board whose grid, selection, turn flag and socket every press reads and updates.
	 */
	Board parent;
	public PieceListener(Board parent)
	{
		this.parent = parent;
	}

	public void mousePressed(MouseEvent me)
	{
		// Row and col come from the pressed piece's own pixel position divided by the square size,
		// e.g. y=150 with squaresize 50 gives row 3, so the click point inside the square does not
		// matter.
		int row = (int)((JComponent)me.getSource()).getLocation().getY()/parent.squaresize;
		int col = (int)((JComponent)me.getSource()).getLocation().getX()/parent.squaresize;

		//If a previous move is on, remove it and execute the selected move
		if (parent.validcells[row][col])
		{	//Now the Cell which is Validated is as good as empty.... so we should remove it fro bmap
				// The target's piece is removed before the move; the type check below still reads
				// boardmap at this cell, so it must not be cleared yet.
				parent.remove(parent.boardmap[row][col]);
				if (parent.socket!=null)
				{
					//send the move to the other board
					parent.sendMessage(Board.MOVE+"-"+parent.selectedrow+"-"+parent.selectedcol+"-"+row+"-"+col);

					//if the move captures the king, the game is over
					if (parent.boardmap[row][col].type==Piece.KING)
					{
						// The king check runs only with a socket, so a capture in a game without
						// a connection ends nothing here.
						JOptionPane.showMessageDialog(null,"Congratulations! You win the Game after this Move","Chess PAV",JOptionPane.INFORMATION_MESSAGE);
						parent.myturn=false;
					}
					parent.remove(parent.boardmap[row][col]);

					//Move Appenders
					String movestring;
					// Rows and columns are turned into the mover's labels: with 8 squares, white
					// row 6 col 4 reads "2 E", black row 1 col 3 reads "2 E" as the board is
					// mirrored.
					if (parent.whoisdown==Piece.WHITE)
						movestring = "White : "+(parent.numsquares - parent.selectedrow)+" "+(char)('A'+parent.selectedcol)+" "+(parent.numsquares-row)+" "+(char)('A'+col)+"\n";
					else //who is Up
						 movestring = "Black : "+(parent.selectedrow+1)+" "+(char)('A'+parent.numsquares-parent.selectedcol-1)+" "+(row+1)+" "+(char)('A'+parent.numsquares-col-1)+"\n";
					((Chess)parent.getTopLevelAncestor()).moves.append(movestring);
					//Now its not my turn but the other players ..so set turn false
					parent.myturn = false;
					((Chess)parent.getTopLevelAncestor()).whosemove.setText("Opponent");
				}

				// Runs with or without a socket, so a local game still moves the piece.
				parent.movePieceTo(row,col);
		}

		//For all the allowed people the move is as follows
		//Initially myturn is true only for the person who starts the game
		if (parent.myturn && parent.whoisdown==((Piece)me.getSource()).color)
		{parent.selectedrow = (int)((JComponent)me.getSource()).getLocation().getY()/parent.squaresize;
		// Selection is only taken when it is this player's turn and the piece has their colour, so
		// the opponent's pieces can be a target but never a source.
		parent.selectedcol = (int)((JComponent)me.getSource()).getLocation().getX()/parent.squaresize;
		parent.hiliteValidMoves();
		parent.repaint();
		}
	}
}
