package student.micro.battleship;

/** The base class for the moves that can be made in a battleship game */
public abstract class Move {
    /** Applies this move to the board */
    abstract void applyTo(Board board);

    /** Checks to see if this move is valid.
     * @param board the board to check the move against
     * @return an error description if the move is not valid or if
     * it is valid, returns <tt>null</tt>
     */
    abstract String validateAgainst(Board board);
}
