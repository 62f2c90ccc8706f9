package student.micro.battleship;

/** An move that fires at a particular board position */
public class CallShotMove extends Move {
    private final Position position;

    /**
     * Null and out-of-range positions are rejected here, at construction, using Board.WIDTH and
     * Board.HEIGHT.
     */
    private CallShotMove(Position position) {
        if (position == null) {
            throw new IllegalArgumentException("The position cannot be null.");
        }
        if (position.getX() < 0 || position.getX() >= Board.WIDTH ||
            position.getY() < 0 || position.getY() >= Board.HEIGHT) {
            throw new IllegalArgumentException("The position "+position+" is out of bounds.");
        }

        this.position = position;
    }

    /** Creates a call-shot move with the specified position.
     * @param x the x coordinate for the shot
     * @param y the y coordinate for the shot
     */
    public CallShotMove(int x, int y) {
        this(new Position(x, y));
    }
    
    /** Retrieves the x-coordinate for this move */
    public int getX() { return position.getX(); }

    /** Retrieves the y-coordinate for this move */
    public int getY() { return position.getY(); }

    /**
     * Two moves are equal when they fire at the same position; hashCode agrees.
     */
    public boolean equals(Object obj) {
        if (obj instanceof CallShotMove) {
            return position.equals(((CallShotMove)obj).position);
        }
        return false;
    }

    public int hashCode() {
        return position.hashCode();
    }

    public String toString() {
        return "Fire at "+position;
    }

    /**
     * Validation runs first because fireAt itself does not reject a repeat shot.
     */
    void applyTo(Board board) {
        String error = validateAgainst(board);
        if (error != null) {
            throw new IllegalArgumentException("Illegal move: "+error);
        }
        board.fireAt(position);
    }

    String validateAgainst(Board board) {
        if (position == null) {
            return "No position was specified (position is null).";
        }
        try {
            // firedOn depends only on HIT and MISS, and hiding ships leaves those unchanged, so a
            // hidden board gives the same answer.
            CellStatus status = board.getStatusAt(position.getX(), position.getY());
            if (!status.firedOn()) {
                return null;
            }
            return ("Position " + position + " has already been fired on.");
        } catch(IllegalArgumentException e) {
            return("Position "+position+" is out of bounds.");
        }
    }
}
