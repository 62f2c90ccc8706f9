package student.micro.battleship;

/** The possible statuses for a single square on the battleship board.
 */
public enum CellStatus {
    EMPTY, 
    SHIP, 
    MISS, 
    HIT;

    /** Determines if this is a location has been fired on
     * @return <tt>true</tt> if the location has been fired upon.
     */
    public boolean firedOn() {
        // EMPTY and SHIP are the only cells that may still be fired on.
        return this == MISS || this == HIT;
    }

    /** Determines if this is a location that is still occupied by a (possible) ship.
     * @return <tt>true</tt> if the location has not yet been destroyed, <tt>false</tt> otherwise.
     * (note, for both return values, "ship may not have actually been placed here")
     */
    public boolean containsShip() {
        // HIT counts, so cells of damaged or sunk ships still report a ship.
        return this == SHIP || this == HIT;
    }

    /** Converts the cell status after being fired on. */
    public CellStatus afterFiring() {
        switch(this) {
        case EMPTY: return MISS;
        case SHIP: return HIT;
        // MISS and HIT stay as they are: firing twice does not change a cell.
        default: return this;
        }
    }

    /** Returns a cell status which is the same as this one, but without
     * any ship status.
     */
    public CellStatus hideShips() {
        // Only SHIP is masked. HIT stays visible because the opponent has already seen it.
        return this == SHIP ? EMPTY : this;
    }
}
