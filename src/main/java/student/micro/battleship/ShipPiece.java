package student.micro.battleship;

import student.micro.Actor;

/** The picture of a ship that Game draws on the world. */
public class ShipPiece extends Actor {
    private final int targetX;
    private final int targetY;

    /** Creates the piece for a ship.
     * @param type the type of the ship, which names the image (carrier.png, ...)
     * @param x the world column of the ship's first cell
     * @param y the world row of the ship's first cell
     * @param horizontal <tt>false</tt> turns the image 90 degrees
     */
    public ShipPiece(ShipType type, int x, int y, boolean horizontal) {
        setImage(type.name().toLowerCase() + ".png");
        if (!horizontal) {
            setRotation(90);
        }
        targetX = x;
        targetY = y;
    }

    /** Retrieves the world column this piece was made for */
    public int targetX() { return targetX; }

    /** Retrieves the world row this piece was made for */
    public int targetY() { return targetY; }
}
