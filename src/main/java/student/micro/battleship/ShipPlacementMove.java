package student.micro.battleship;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A move that places the whole fleet, one ship of each {@link ShipType}, on a board */
public class ShipPlacementMove extends Move {
    /** The ship of each type, indexed by ordinal; null until that type is placed */
    private final Ship[] ships = new Ship[ShipType.values().length];

    /** Creates a placement that starts from the ships already on the player's board (none at a
     * game's start), so that in a devious round some ships may be moved and the others kept.
     * @param state the state of the game for the player that places the ships
     */
    public ShipPlacementMove(GameState state) {
        for (ShipType type : ShipType.values()) {
            ships[type.ordinal()] = state.getMyBoard().getShip(type);
        }
    }

    /** Sets, or replaces, the ship of the given type.
     * @param type the type of ship to place
     * @param x the column of the ship's first cell
     * @param y the row of the ship's first cell
     * @param horizontal <tt>true</tt> to run the ship to the right, <tt>false</tt> downwards
     */
    public void placeShip(ShipType type, int x, int y, boolean horizontal) {
        ships[type.ordinal()] = new Ship(type, x, y, horizontal);
    }

    /** Retrieves the ships of this placement, one per type in ordinal order */
    List<Ship> getShips() {
        return Arrays.asList(ships);
    }

    /** Places the ships on the board.
     * @throws IllegalArgumentException if the placement is not valid on that board
     */
    void applyTo(Board board) {
        String error = validateAgainst(board);
        if (error != null) {
            throw new IllegalArgumentException("Illegal move: "+error);
        }
        board.placeShips(this);
    }

    String validateAgainst(Board board) {
        Set<Position> covered = new HashSet<Position>();
        for (ShipType type : ShipType.values()) {
            Ship ship = ships[type.ordinal()];
            if (ship == null) {
                return "No " + type + " has been placed.";
            }
            for (Position position : ship.getPositions()) {
                if (position.getX() < 0 || position.getX() >= Board.WIDTH ||
                    position.getY() < 0 || position.getY() >= Board.HEIGHT) {
                    return ship + " lies partly off the board.";
                }
                if (!covered.add(position)) {
                    return ship + " overlaps another ship at " + position + ".";
                }
                if (board.getStatusAt(position.getX(), position.getY()) == CellStatus.MISS) {
                    return ship + " covers " + position + ", where a MISS is recorded.";
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Ships: " + Arrays.toString(ships);
    }
}
