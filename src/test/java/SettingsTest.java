/*
 * Exercises the Settings and About dialogs of a Chess window and the Write button of test1,
 * checking what ends up in settings.dat and on the open board. setUp copies the file's bytes
 * before each case and tearDown writes them back after the windows are disposed, so cases that
 * delete or rewrite the file leave it as found; setUp therefore needs settings.dat to exist. A
 * fresh Board is built to see what a new board reads from the saved file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Options > Settings and About, and test1's Write; settings.dat is put back as it was. */
public class SettingsTest
{
	static final Path SETTINGS = Paths.get("settings.dat");
	byte[] saved;
	Chess chess;

	@Before
	public void setUp() throws Exception
	{
		saved = Files.readAllBytes(SETTINGS);
		chess = Gui.onEdt(Chess::new);
	}

	@After
	public void tearDown() throws Exception
	{
		Gui.disposeAll();
		Files.write(SETTINGS, saved);
	}

	JDialog openSettings() throws Exception
	{
		Gui.click(chess.mnusettings);
		// Settings opens as a modal dialog, found by its title once it is showing.
		return Gui.dialog("Chess PAV - Settings");
	}

	/** Opens the colour chooser from the Hilite Color button and checks it starts at that colour. */
	JDialog chooseHilite(JDialog settings) throws Exception
	{
		// find also matches a button placed right after a label with this text.
		JButton hilite = Gui.find(settings, JButton.class, "Hilite Color");
		Gui.click(hilite);
		JDialog chooser = Gui.dialog("Select a Color");
		// The chooser has to open at the colour shown as the button's background.
		assertEquals(hilite.getBackground(), Gui.find(chooser, JColorChooser.class, null).getColor());
		return chooser;
	}

	void ok(JDialog settings) throws Exception
	{
		Gui.click(Gui.find(settings, JButton.class, "Ok"));
		// The click returns before it is handled, so the dialog's closing is awaited before
		// anything is read.
		Gui.waitFor("settings closed", () -> !settings.isShowing());
	}

	@Test
	public void okWritesTheSettingsAndAppliesThemToTheOpenBoard() throws Exception
	{
		JDialog settings = openSettings();
		// setState changes the checkbox directly, without firing an item event.
		Gui.find(settings, Checkbox.class, "On").setState(true);
		JDialog chooser = chooseHilite(settings);
		Gui.onEdt(() -> {
			Gui.find(chooser, JColorChooser.class, null).setColor(Color.orange);
			Gui.find(chooser, JButton.class, "OK").doClick();
			return null;
		});
		ok(settings);
		// A fresh Board reads the values Ok saved: the orange highlight, hints on, and green for
		// valid cells.
		Board read = new Board(8, 60, Piece.WHITE);
		assertEquals("default", read.chessmenselected);
		assertEquals(Color.orange, read.hilitecolor);
		assertEquals(Color.green, read.validcellcolor);
		assertTrue(read.hints);
		assertTrue(chess.cb.board.hints);
		assertEquals(Color.orange, chess.cb.board.hilitecolor);
		// The open board's white king on E1 uses the default set's image.
		assertEquals("./chessmen/default/whiteking.png", chess.cb.board.boardmap[7][4].filename);
	}

	@Test
	public void withNoSettingsFileOkWritesOne() throws Exception
	{
		// With the file gone, Ok still writes one that a new Board can read.
		Files.delete(SETTINGS);
		ok(openSettings());
		assertEquals("default", new Board(8, 60, Piece.WHITE).chessmenselected);
	}

	@Test
	public void cancellingTheChooserKeepsTheColour() throws Exception
	{
		JDialog settings = openSettings();
		JDialog chooser = chooseHilite(settings);
		Gui.click(Gui.find(chooser, JButton.class, "Cancel"));
		Gui.waitFor("chooser closed", () -> !chooser.isShowing());
		ok(settings);
		// Cancel keeps the colour the dialog started with, blue here, both in the file and on the
		// open board.
		assertEquals(Color.blue, new Board(8, 60, Piece.WHITE).hilitecolor);
		assertEquals(Color.blue, chess.cb.board.hilitecolor);
		assertFalse(chess.cb.board.hints);
	}

	@Test
	public void aboutShowsTheBannerAboveTheText() throws Exception
	{
		Gui.click(chess.mnuabout);
		JDialog about = Gui.dialog("About Chess PAV");
		BorderLayout layout = (BorderLayout) about.getContentPane().getLayout();
		// The About dialog places a banner label with an icon in NORTH and the text area in
		// CENTER.
		assertTrue(((JLabel) layout.getLayoutComponent(BorderLayout.NORTH)).getIcon().getIconWidth() > 0);
		assertTrue(((JTextArea) layout.getLayoutComponent(BorderLayout.CENTER)).getText().startsWith("Chess PAV"));
	}

	@Test
	public void test1WritesTheDefaultSettings() throws Exception
	{
		Files.delete(SETTINGS);
		test1 writer = Gui.onEdt(test1::new);
		Gui.onEdt(() -> {
			Gui.find(writer, JButton.class, "Write").doClick();
			return null;
		});
		// Write stores a String, two Colors and a Boolean, read back here in the same order.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("settings.dat")))
		{
			assertEquals("default", in.readObject());
			assertEquals(Color.blue, in.readObject());
			assertEquals(Color.green, in.readObject());
			assertEquals(Boolean.FALSE, in.readObject());
		}
	}
}
