package student.micro.battleship;

/** A single cell on a battleship board, given by its column (x) and row (y). */
public class Position {
    private final int x;
    private final int y;

    /** Creates a position.
     * @param x the column of the cell
     * @param y the row of the cell
     */
    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Retrieves the column of this position */
    public int getX() { return x; }

    /** Retrieves the row of this position */
    public int getY() { return y; }

    /** Two positions are equal when they name the same cell; hashCode agrees. */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Position) {
            Position other = (Position)obj;
            return x == other.x && y == other.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
