/*
 * A label that draws a chess piece from an image file chosen by its colour and type. The file is
 * read from a folder named by the static chessmenselected, which every piece shares. A piece whose
 * alive flag is false paints nothing but keeps its place.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class Piece extends JLabel
{
	/**
	 * Colours are 1 and 2.
	 */
	final static int WHITE=1;
	final static int BLACK=2;

	final static int CASTLE=0;
	final static int HORSE=1;
	final static int CAMEL=2;
	final static int QUEEN=3;
	final static int KING=4;
	final static int PAWN=5;

	int type;
	int color;
	boolean alive=true;
	String filename;
	/**
	 * This must be set before pieces are created, or the path contains the text "null".
	 */
	static String chessmenselected;

	public Piece(int type,int color)
	{
		super(null,null,JLabel.CENTER);
		// The colour is set before setType, because the image file name depends on it.
		this.color=color;
		setOpaque(false);
		setType(type);
	}
	public void setType(int type)
	{
		filename="./chessmen/"+chessmenselected+"/";
		this.type=type;
		// image name is colour + piece name
		if(color==WHITE)
			filename=filename+"white";
		else
			filename=filename+"black";
		// White HORSE gives ./chessmen/<set>/whitehorse.png. An unknown type adds no name, giving
		// whiteblack-style names like "white.png".
		switch(type)
		{
			case CASTLE:filename=filename+"castle";break;
			case HORSE:filename=filename+"horse";break;
			case CAMEL:filename=filename+"camel";break;
			case QUEEN:filename=filename+"queen";break;
			case KING:filename=filename+"king";break;
			case PAWN:filename=filename+"pawn";break;
		}		
		filename=filename+".png";
		setIcon(new ImageIcon(filename));
	}
	public void paint(Graphics g)
	{
		// captured pieces are not drawn
		if(!alive)
			return;
		super.paint(g);
	}
}
