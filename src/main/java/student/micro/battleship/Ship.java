package student.micro.battleship;

import java.util.ArrayList;
import java.util.List;

/** A ship placed on a board: its type, its first cell and its orientation, and the hits it took. */
public class Ship {
    private final ShipType type;
    private final int x;
    private final int y;
    private final boolean horizontal;
    private int hits;

    /** Creates a ship.
     * @param type the type of the ship
     * @param x the column of its first cell
     * @param y the row of its first cell
     * @param horizontal <tt>true</tt> if the ship runs to the right of its first cell,
     * <tt>false</tt> if it runs downwards
     */
    public Ship(ShipType type, int x, int y, boolean horizontal) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.horizontal = horizontal;
    }

    /** Retrieves the type of this ship */
    public ShipType getShipType() { return type; }

    /** Retrieves the column of this ship's first cell */
    public int getX() { return x; }

    /** Retrieves the row of this ship's first cell */
    public int getY() { return y; }

    /** Determines if the ship runs to the right (<tt>true</tt>) or downwards (<tt>false</tt>) */
    public boolean isOrientedHorizontally() { return horizontal; }

    /** Retrieves the cells this ship covers, from its first cell on.
     * @return a new list of the ship's positions
     */
    public List<Position> getPositions() {
        List<Position> positions = new ArrayList<Position>(type.getLength());
        for (int i = 0; i < type.getLength(); i++) {
            positions.add(horizontal ? new Position(x + i, y) : new Position(x, y + i));
        }
        return positions;
    }

    /** Determines if this ship covers the given cell.
     * @param x the column of the cell
     * @param y the row of the cell
     * @return <tt>true</tt> if the cell is one of this ship's positions
     */
    public boolean occupies(int x, int y) {
        int along = horizontal ? x - this.x : y - this.y;
        int across = horizontal ? y - this.y : x - this.x;
        return across == 0 && along >= 0 && along < type.getLength();
    }

    /** Records one more hit on this ship */
    void recordHit() { hits++; }

    /** Forgets all hits on this ship */
    void clearHits() { hits = 0; }

    /** Determines if this ship has been hit on as many cells as it has */
    public boolean isSunk() { return hits >= type.getLength(); }

    /** Two ships are equal when they have the same type, first cell and orientation. */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Ship) {
            Ship other = (Ship)obj;
            return type == other.type && x == other.x && y == other.y
                && horizontal == other.horizontal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (type.ordinal() * 31 + new Position(x, y).hashCode()) * 2 + (horizontal ? 1 : 0);
    }

    @Override
    public String toString() {
        return type + " at " + new Position(x, y) + " " + (horizontal ? "horizontal" : "vertical");
    }
}
