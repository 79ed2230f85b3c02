package cs251.project2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives the window as a user does: a click on a legal square of the board panel. Needs a display,
 * such as Xvfb's.
 */
public class OthelloGUITest {

	@Test
	public void clickOnTheBoardPlaysAndTurnsTheLabel() throws Exception {
		// load MouseEvent before any window exists: loading it later, off the X event thread, can
		// deadlock with that thread when the pointer lies over the new window
		Class.forName(MouseEvent.class.getName());
		Othello model = new Othello();
		OthelloGUI.showGUI(model);
		SwingUtilities.invokeAndWait(() -> { });
		JFrame frame = null;
		for (Frame f : Frame.getFrames()) {
			if ("Othello".equals(f.getTitle()) && f.isVisible()) frame = (JFrame) f;
		}
		assertNotNull("no window titled Othello", frame);
		try {
			// the board panel is the one JPanel that listens to the mouse
			Component board = find(frame.getContentPane(), c -> c instanceof JPanel && c.getMouseListeners().length > 0);
			assertNotNull("no board panel", board);
			// release the mouse over the centre of square (2,3): x is the column, y the row
			MouseEvent release = new MouseEvent(board, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				0, 3 * 75 + 37, 2 * 75 + 37, 1, false, MouseEvent.BUTTON1);
			SwingUtilities.invokeAndWait(() -> board.dispatchEvent(release));
			String[] rows = model.getBoardString().split("\n");
			assertEquals("...X....", rows[2]);
			assertEquals("...XX...", rows[3]);
			JLabel label = (JLabel) find(frame.getContentPane(), c -> c instanceof JLabel);
			assertTrue(label.getText(), label.getText().contains("Current Player is LIGHT"));
		} finally {
			frame.dispose();
		}
	}

	private static Component find(Container parent, Predicate<Component> wanted) {
		for (Component child : parent.getComponents()) {
			if (wanted.test(child)) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, wanted);
				if (found != null) return found;
			}
		}
		return null;
	}
}
