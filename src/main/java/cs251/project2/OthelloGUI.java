package cs251.project2;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A simple GUI for an arbitrary Othello implementation.
 */
public class OthelloGUI {

	/**
	 * Pixel width and height of one board square; every pixel-to-cell conversion divides by this.
	 */
	private final static int SQUARE_SIZE = 75;

	// the following are sentinel characters in the board string
	private static char DARK = OthelloInterface.Piece.DARK.toChar();
	private static char LIGHT = OthelloInterface.Piece.LIGHT.toChar();
	private static char EMPTY = OthelloInterface.Piece.EMPTY.toChar();

	private static Color BACKGROUND_COLOR = new Color(0, 100, 0); // 0x006400
	private static Color LINE_COLOR = Color.GRAY;
	private static Color DARK_COLOR = Color.BLACK;
	private static Color LIGHT_COLOR = Color.WHITE;

	// location of a mouse move, if any
	private Point mouseLocation = null;

	private class BoardPanel extends JPanel {
		public void drawPieces(Graphics g) {
			String boardString =  model.getBoardString();
			// A null board string is drawn as an empty board with no pieces.
			if (boardString == null) boardString = "";

            // Each line is one board row; the row's index in this array is its row number.
            String lines[] = boardString.split("\\n");

			int rows = lines.length;

			// to be safe, compute column dimension for each row separately

			Point offset;

			// width of the Othello pieces
			int PIECE_SIZE = SQUARE_SIZE - 24; // 75 - 24 = 51

			for (int row=0; row<rows; row++) {
				// Rows may differ in length, so each row is scanned only as far as its own length.
				int cols = lines[row].length();
				for (int col=0; col<cols; col++) {

					char p = lines[row].charAt(col);
					if (p == DARK) {
						g.setColor(DARK_COLOR);

						// A 12-pixel inset on each side centers the 51-pixel piece in the 75-pixel
						// square (12 + 51 + 12 = 75).
						offset = new Point (12, 12);
						// (x,y,w,h) describes a circle; translate x,y by offset and row,col
						g.fillOval(offset.x + col*SQUARE_SIZE, offset.y + row*SQUARE_SIZE,
							PIECE_SIZE, PIECE_SIZE);

					} else if (p == LIGHT) {
						g.setColor(LIGHT_COLOR);

						offset = new Point (12, 12);
						g.fillOval(offset.x + col*SQUARE_SIZE, offset.y + row*SQUARE_SIZE,
							PIECE_SIZE, PIECE_SIZE);

					} else if (p != EMPTY) {
						// Any other character is only reported, and its square stays blank.
						System.err.println("Unexpected character " + p +
							" in board string" +
							" at row " + row + ", col " + col);
					}
				}
			}

			// if a mouse is hovering over the panel, outline a legal move there
			if (mouseLocation != null) {
				// find the row and column
				int row = mouseLocation.y / SQUARE_SIZE;
				// The x coordinate gives the column and y gives the row; for example, pixel (160,
				// 80) is row 1, col 2.
				int col = mouseLocation.x / SQUARE_SIZE;

				// The model gets whatever indices the pixel yields, with no range check here.
				if (model.isLegal (row, col)) {
					// draw a yellow circle outline in the square under the mouse
					g.setColor(Color.YELLOW);
					offset = new Point (12, 12);
					g.drawOval(offset.x + col*SQUARE_SIZE, offset.y + row*SQUARE_SIZE,
						PIECE_SIZE, PIECE_SIZE);
				}
			}

		}

		@Override
        public void paintComponent(Graphics g0) {
            super.paintComponent(g0);
            Graphics2D g = (Graphics2D) g0;

            // draw grid
            g.setColor(LINE_COLOR);
            // A 3-pixel stroke is centered on each line, so it spills slightly into neighboring
            // squares.
            g.setStroke(new BasicStroke(3f));
            int w = getWidth();
            int h = getHeight();

            // Using <= draws getSize() + 1 lines, so both outer borders are included.
            for (int i = 0; i <= model.getSize(); i++) {
                g.drawLine(0, i * SQUARE_SIZE, w, i * SQUARE_SIZE);
                g.drawLine(i * SQUARE_SIZE, 0, i * SQUARE_SIZE, h);
            }

            // draw pieces
            drawPieces(g);
        }
	}

	// invoked by a MouseMotionListener

	private void doMouseMove(Point p) {
		// Repaints only when the hover point changes, which avoids redundant repaints on repeated
		// events.
		if (mouseLocation == null || !p.equals(mouseLocation)) {
			mouseLocation = p; // save new location
			boardFrame.repaint();
		}
	}

	// invoked by a MouseListener

	private void doMouseClick(int x, int y) {

		// find the row and column
		int row = y / SQUARE_SIZE;
		int col = x / SQUARE_SIZE;

		// After performing a move, check the game state
		int updateFrame = 1;

		// Perform move and check for end game
		OthelloInterface.Result currState = model.handleClickAt(row, col);

		// Repaint frame with updated mouse and screen
		boardFrame.repaint();
		// Update player label
		updateTurnLabel();

		// The dialogs are modal and block until dismissed; GAME_NOT_OVER shows nothing.
		switch (currState) {
			case DRAW:
				JOptionPane.showMessageDialog(null, "Draw Game!", "Game Over", JOptionPane.INFORMATION_MESSAGE);
				updateFrame = 0;
				break;
			case LIGHT_WINS:
				JOptionPane.showMessageDialog(null, "Light Wins!", "Game Over", JOptionPane.INFORMATION_MESSAGE);
				updateFrame = 0;
				break;
			case DARK_WINS:
				JOptionPane.showMessageDialog(null, "DARK Wins!", "Game Over", JOptionPane.INFORMATION_MESSAGE);
				updateFrame = 0;
				break;
			case GAME_NOT_OVER:
			default:
		}

		// Reached only after one of the three game-over results.
		if (updateFrame == 0) {
			// Prompt play again
			int result = JOptionPane.showConfirmDialog(null, "Play again?", "Play again?", JOptionPane.YES_NO_OPTION);
			// Leave if answer is no
			if (result == JOptionPane.NO_OPTION)
				System.exit(0);
			else {
				model.initGame();
				// Update player label
				updateTurnLabel();
			}
		}

		// Repaints again, because the model may have been reset above.
		boardFrame.repaint();
	}

	private void updateTurnLabel() {
		// The Piece is printed by its enum name, such as LIGHT or DARK, not by its board
		// character.
		turnLabel.setText("<html><h2>Current Player is " + model.getCurrentPlayer() + "</h2>");
	}
	
	private final OthelloInterface model;
	private final JFrame boardFrame;
	private final JLabel turnLabel = new JLabel();

	private OthelloGUI(OthelloInterface model) {

        this.model = model;
		// The game is initialized before getSize() and getCurrentPlayer() are queried below.
		model.initGame();

		boardFrame = new JFrame();
		boardFrame.setTitle("Othello");
		// graphics will be inherited by components on the frame

		// make the board

		BoardPanel boardPanel = new BoardPanel();
		boardPanel.setBackground(BACKGROUND_COLOR);

		// The extra pixel leaves room for the last grid line, drawn at getSize() * SQUARE_SIZE.
		boardPanel.setPreferredSize(new Dimension(
				model.getSize() * SQUARE_SIZE + 1,
				model.getSize() * SQUARE_SIZE + 1));

		// install a mouse listener
		boardPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
				// call the interface
				int x = e.getX(), y = e.getY();
				doMouseClick(x, y);
				}
			});

		// install a mouse-motion listener
		boardPanel.addMouseMotionListener(new MouseAdapter() {

				// record a mouse drag
				@Override
				public void mouseDragged(MouseEvent e) {
				doMouseMove(e.getPoint());
				}

				// record a mouse move
				@Override
				public void mouseMoved(MouseEvent e) {
				doMouseMove(e.getPoint());
				}
			});

		// make the control panel

		JPanel controlPanel = new JPanel(new FlowLayout());

		JButton newGameButton = new JButton("<html><h2>New Game</h2>");
		newGameButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
				model.initGame();
				updateTurnLabel();
				boardFrame.repaint();
				}
			});
		controlPanel.add(newGameButton);

		JButton quitButton = new JButton("<html><h2>Quit</h2>");
		quitButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
				System.exit(0);
				}
			});
		controlPanel.add(quitButton);

		boardFrame.add(controlPanel, BorderLayout.NORTH);

		// make the board panel
		JPanel othelloControlPanel = new JPanel();
		othelloControlPanel.add(boardPanel);
		boardFrame.add(othelloControlPanel, BorderLayout.CENTER);

		// make the turn panel
		JPanel turnPanel = new JPanel();
		// The label text is set before pack() so the frame is sized to fit it.
		updateTurnLabel();
		turnPanel.add(turnLabel);
		boardFrame.add(turnPanel, BorderLayout.SOUTH);

		// Squares have a fixed pixel size, so resizing would not scale the board.
		boardFrame.setResizable(false); // prevent frame from growing
		boardFrame.pack(); // re-layout to fit around components
		boardFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		boardFrame.setLocationRelativeTo(null); // center the window
		boardFrame.setVisible(true);

	}

	public static void showGUI(final OthelloInterface model) {
		// The frame is built on the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				new OthelloGUI(model);
				}
			});
	}
}
