package student.micro.battleship;

/** The kinds of ship in a fleet, one of each, with the number of cells each covers. */
public enum ShipType {
    CARRIER(5),
    BATTLESHIP(4),
    SUBMARINE(3),
    DESTROYER(3),
    PATROL(2);

    private final int length;

    private ShipType(int length) {
        this.length = length;
    }

    /** Retrieves the number of cells a ship of this type covers */
    public int getLength() { return length; }
}
