package cs251.project2;

import java.util.Arrays;

/**
 * An Othello game with the standard rules, played on an 8x8 board by clicks for both colours
 * ("human") or by the user as DARK against the program as LIGHT ("computer").
 */
public class Othello implements OthelloInterface {

	// the eight directions (row step, col step) along which a move can bracket discs
	private static final int[][] DIRECTIONS = {
		{-1, -1}, {-1, 0}, {-1, 1}, {0, -1}, {0, 1}, {1, -1}, {1, 0}, {1, 1}
	};

	private final Piece[][] board = new Piece[DEFAULT_SIZE][DEFAULT_SIZE];
	private Piece currentPlayer;
	private boolean computerPlaysLight = false;

	/**
	 * Get the size of the board
	 * @return the size of the board
	 */
	@Override
	public int getSize() {
		return DEFAULT_SIZE;
	}

	/**
	 * Sets up the four centre discs on an empty board with DARK to move; the opponent is kept.
	 */
	@Override
	public void initGame() {
		for (Piece[] line : board) {
			Arrays.fill(line, Piece.EMPTY);
		}
		board[3][3] = Piece.LIGHT;
		board[4][4] = Piece.LIGHT;
		board[3][4] = Piece.DARK;
		board[4][3] = Piece.DARK;
		currentPlayer = Piece.DARK;
	}

	/**
	 * Returns the board, one line per row joined by newlines, each square as its piece's character.
	 * @return A string representation of the board.
	 */
	@Override
	public String getBoardString() {
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < DEFAULT_SIZE; row++) {
			if (row > 0) text.append('\n');
			for (Piece piece : board[row]) {
				text.append(piece.toChar());
			}
		}
		return text.toString();
	}

	/**
	 * Returns the current player for this turn.
	 * @return the current player for this turn
	 */
	@Override
	public Piece getCurrentPlayer() {
		return currentPlayer;
	}

	/**
	 * Plays the current player's disc at the square if it is legal, then, against the computer,
	 * LIGHT's answers until it is DARK's turn again or the game is over.
	 * @param row is the row of the move
	 * @param col is the column of the move
	 * @return the game's result, or GAME_NOT_OVER while play continues or the click was illegal
	 */
	@Override
	public Result handleClickAt(int row, int col) {
		if (!isLegal(row, col)) return Result.GAME_NOT_OVER;
		Result result = play(row, col);
		while (computerPlaysLight && result == Result.GAME_NOT_OVER && currentPlayer == Piece.LIGHT) {
			int[] best = bestMove(Piece.LIGHT);
			result = play(best[0], best[1]);
		}
		return result;
	}

	/**
	 * Check if a move is legal for the current player; squares off the board are never legal.
	 * @param row is the row of the move
	 * @param col is the column of the move
	 * @return true when a disc there flips at least one opponent disc
	 */
	@Override
	public boolean isLegal(int row, int col) {
		return flip(row, col, currentPlayer, false) > 0;
	}

	/**
	 * Configures the opponent given by command parameter: "human" or "computer".
	 * @param opponent - The opponent command being issued
	 * @throws IllegalArgumentException for any other word
	 */
	@Override
	public void configureOpponent(String opponent) {
		if ("human".equals(opponent)) {
			computerPlaysLight = false;
		} else if ("computer".equals(opponent)) {
			computerPlaysLight = true;
		} else {
			throw new IllegalArgumentException("Unknown opponent '" + opponent
				+ "': the opponent is human or computer");
		}
	}

	/**
	 * Starts the game in its window.
	 * @param args the opponent, human (the default) or computer
	 */
	public static void main(String[] args) {
		Othello model = new Othello();
		if (args.length > 0) {
			try {
				model.configureOpponent(args[0]);
			} catch (IllegalArgumentException e) {
				System.err.println(e.getMessage());
				System.exit(1);
			}
		}
		OthelloGUI.showGUI(model);
	}

	// plays a legal move of the current player, then passes the turn on or ends the game
	private Result play(int row, int col) {
		flip(row, col, currentPlayer, true);
		Piece other = currentPlayer == Piece.DARK ? Piece.LIGHT : Piece.DARK;
		if (bestMove(other)[2] > 0) {
			currentPlayer = other;
		} else if (bestMove(currentPlayer)[2] == 0) {
			int dark = 0, light = 0;
			for (Piece[] line : board) {
				for (Piece piece : line) {
					if (piece == Piece.DARK) dark++;
					if (piece == Piece.LIGHT) light++;
				}
			}
			return dark > light ? Result.DARK_WINS : light > dark ? Result.LIGHT_WINS : Result.DRAW;
		}
		return Result.GAME_NOT_OVER;
	}

	// the square where player's disc flips the most, the first in row-then-column order on a tie,
	// as {row, col, flips}; flips is 0 when player has no legal move
	private int[] bestMove(Piece player) {
		int[] best = {0, 0, 0};
		for (int row = 0; row < DEFAULT_SIZE; row++) {
			for (int col = 0; col < DEFAULT_SIZE; col++) {
				int flips = flip(row, col, player, false);
				if (flips > best[2]) best = new int[] {row, col, flips};
			}
		}
		return best;
	}

	private static boolean onBoard(int row, int col) {
		return row >= 0 && row < DEFAULT_SIZE && col >= 0 && col < DEFAULT_SIZE;
	}

	// counts the discs that player's disc at (row, col) would flip; when apply, places it and flips them
	private int flip(int row, int col, Piece player, boolean apply) {
		if (!onBoard(row, col) || board[row][col] != Piece.EMPTY) return 0;
		int total = 0;
		for (int[] d : DIRECTIONS) {
			int r = row + d[0], c = col + d[1], run = 0;
			while (onBoard(r, c) && board[r][c] != Piece.EMPTY && board[r][c] != player) {
				r += d[0];
				c += d[1];
				run++;
			}
			if (run == 0 || !onBoard(r, c) || board[r][c] != player) continue;
			total += run;
			if (apply) {
				for (int i = 1; i <= run; i++) {
					board[row + i * d[0]][col + i * d[1]] = player;
				}
			}
		}
		if (apply) board[row][col] = player;
		return total;
	}
}
