package cs251.project2;

/**
 * Provides an interface for an Othello implementation. Specifically, the actual
 * functions that the implementation should have. Developers are allowed to pick
 * their own method names for "special" features that they might create on their
 * own. However, all implementations must include these methods.
 */
public interface OthelloInterface {
    
    /**
     * The default board size
     */
    public static final int DEFAULT_SIZE = 8;
    
    /**
     * Each piece's character is the symbol used for that square in getBoardString(); the GUI
     * matches board characters against these.
     */
    enum Piece {
        /**
         * The three symbols are distinct, so each board character maps to exactly one piece.
         */
        LIGHT('O'), DARK('X'), EMPTY('.');
        private final char symbol;
        
        Piece(char symbol) {
            this.symbol = symbol;
        }
        
        public char toChar() {
            return symbol;
        }
    }
    
    /**
     * handleClickAt returns GAME_NOT_OVER while play continues; any of the other three values ends
     * the game and prompts a restart.
     */
    enum Result {
        LIGHT_WINS, DARK_WINS, DRAW, GAME_NOT_OVER
    }
    
    /**
     * Get the size of the board
     * @return the size of the board
     */
    int getSize();
    
    /**
     * Initializes the Othello execution.
     */
    void initGame();
    
    /**
     * Returns a string representation of the board in its current state. 
     * @return A string representation of the board.
     */
    String getBoardString();

    /**
     * Returns the current player for this turn.
     * @return the current player for this turn
     */
    Piece getCurrentPlayer();
    
    /**
     * Handles a click at the specified row and column.
     * Plays the game after performing a move at the specified row and column.
     */
    public Result handleClickAt(int row, int col);
    
    /**
     * Check if a move is legal
     * @param row is the row of the move
     * @param col is the column of the move
     */
    boolean isLegal(int row, int col);
    
    /**
     * Configures the opponent given by command parameter.
     * @param opponent - The opponent command being issued
     */
    void configureOpponent(String opponent);
    
}
