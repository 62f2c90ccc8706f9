package student.micro.battleship;

/**
 * @invar <tt>getRound() >= 0</tt>
 */
public class GameState {
    /** The player's board */
    private Board myBoard;
    /** The opponent's board */
    private Board opponentBoard;
    /** The round of play that we are currently on.  The first round of
     * play is 0. */
    private int round;

    public GameState() {
        myBoard = newBoard();
        opponentBoard = newBoard();
        // Only the opponent's board hides ships; a strategy always sees its own.
        opponentBoard.hideShips();
        round = 0;
    }
    
    // Allow testing code to extend GameState and create Boards that implement
    // additional test-related functionality.
    Board newBoard() { return new Board(); }

    /** Retrieves the board that you own
     * @post <tt>result != null</tt>
     */
    public Board getMyBoard() { return myBoard; }
    /** Retrieves the board that represents what you consider to be
     * your opponent's.
     * @post <tt>result != null</tt>
     */
    public Board getOpponentsBoard() { return opponentBoard; }
    
    /** Retrieves the number of rounds of play we are currently on.
     * @return an integer greater than or equal to 0.
     */
    public int getRound() { return round; }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Opponent:\n");
        buffer.append(opponentBoard);
        buffer.append("\n\nMe:\n");
        buffer.append(myBoard);
        return buffer.toString();
    }
    
    /** Swaps the players */
    void swapPlayers() {
        // Hiding follows the opponent slot, not the board. The board that becomes mine shows its
        // ships, and the new opponent board is hidden if the old one was.
        boolean hide = opponentBoard.isHidingShips();
        opponentBoard.showShips();
        Board temp = opponentBoard;
        opponentBoard = myBoard;
        myBoard = temp;
        if (hide) { opponentBoard.hideShips(); }
    }
    
    void roundCompleted() {
        round++;
    }
    
    /**
     * Bypasses roundCompleted, so callers must keep the value at 0 or above to hold the class
     * invariant.
     */
    void setRoundInternal(int i) { round = i; }
}
