import static org.junit.Assert.fail;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test thread: actions go through the event thread, and the
 * modal dialogs the program opens are found by their title or message and closed.
 */
class Gui
{
	static <T> T onEdt(Callable<T> call) throws Exception
	{
		// A lambda cannot assign a local, so the result goes through this one-slot array.
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result[0] = call.call();
			}
			catch (Exception e)
			{
				// Runnable cannot throw checked exceptions, so they are wrapped and reach the
				// caller through invokeAndWait.
				throw new RuntimeException(e);
			}
		});
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Clicks without waiting, as the click may open a modal dialog. */
	static void click(AbstractButton button)
	{
		SwingUtilities.invokeLater(button::doClick);
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 20 ms and fails the test after 10 seconds, so a missing window does not hang
		// the run.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** The showing dialog with this title, or with an option pane whose message holds the text. */
	static JDialog dialog(String text) throws InterruptedException
	{
		JDialog[] found = new JDialog[1];
		waitFor("dialog " + text, () -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && (text.equals(((JDialog) w).getTitle()) || message(w).contains(text)))
					found[0] = (JDialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	private static String message(Container c)
	{
		String text = "";
		for (Component child : c.getComponents())
			if (child instanceof JOptionPane)
				text += ((JOptionPane) child).getMessage();
			else if (child instanceof Container)
				text += message((Container) child);
		return text;
	}

	static void close(String text) throws InterruptedException
	{
		JDialog d = dialog(text);
		// Disposed on the event thread, then waited for until it is gone, so the next lookup
		// cannot find it again.
		SwingUtilities.invokeLater(d::dispose);
		waitFor("closing " + text, () -> !d.isShowing());
	}

	private static String text(Component c)
	{
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return c instanceof Checkbox ? ((Checkbox) c).getLabel() : null;
	}

	/**
	 * The first component of this type in the tree with this text (any text when null), or the one
	 * that follows a label with this text.
	 */
	static <T extends Component> T find(Container c, Class<T> type, String text)
	{
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++)
		{
			Component child = children[i];
			if (type.isInstance(child) && (text == null || text.equals(text(child))))
				return type.cast(child);
			// A field with no text of its own is found through the label placed just before it.
			if (text != null && i + 1 < children.length && type.isInstance(children[i + 1])
					&& child instanceof JLabel && text.equals(text(child)))
				return type.cast(children[i + 1]);
			if (child instanceof Container)
			{
				T inner = find((Container) child, type, text);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}

	/** A press on a piece goes to its PieceListener, a click on an empty cell to the BoardListener. */
	static void press(Board board, int row, int col)
	{
		Piece piece = board.boardmap[row][col];
		if (piece != null)
			piece.dispatchEvent(new MouseEvent(piece, MouseEvent.MOUSE_PRESSED, 0, 0, 30, 30, 1, false));
		else
			board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_CLICKED, 0, 0, col * board.squaresize + 30,
					row * board.squaresize + 30, 1, false));
	}

	static boolean portFree()
	{
		// The port counts as free only if it can be bound, and the socket is closed again at once.
		try (ServerSocket s = new ServerSocket(Chess.PORT))
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	static void disposeAll() throws Exception
	{
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}
}
