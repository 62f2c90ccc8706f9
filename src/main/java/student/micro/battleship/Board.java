package student.micro.battleship;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The representation of a single Battleship board */
public class Board {
    /** The status of each cell on the board */
    private CellStatus[][] cells;
    /** The ships which have been placed on the board (may be null before placement) */
    private Ship[] ships;
    /** The last position fired upon */
    private Position lastAttack;
    /**
     * Refers only to the most recent fireAt call; it is reset at the start of each one.
     */
    private boolean shipSunk;
    private Ship lastShipSunk;
    /** Should this board present the locations of its ships to external observers? */
    private boolean hideShips;
    
    public Board() {
        cells = new CellStatus[WIDTH][HEIGHT];
        // One slot per ShipType, indexed by ordinal. A slot stays null until that ship is placed.
        ships = new Ship[ShipType.values().length];
        for (int x = 0; x < cells.length; x++) {
            for (int y = 0; y < cells[0].length; y++) {
                cells[x][y] = CellStatus.EMPTY;
            }
        }
        shipSunk = false;
        lastAttack = null;
        lastShipSunk = null;
    }
    
    /** determines the status of a particular cell on the game board.
     * @param x the x coordinate of the position to examine (between 0 and 9 inclusive)
     * @param y the y coordinate of the position to examine (between 0 and 9 inclusive)
     * @return the status of the specified board cell
     */
    public CellStatus getStatusAt(int x, int y) {
        if (x < 0 || x >= cells.length || y < 0 || y >= cells[0].length) {
            throw new IllegalArgumentException("getStatusAt("+x+", "+y+") called with a position that is out of bounds.");
        }
        // A hidden board reports SHIP cells as EMPTY. HIT and MISS still show, since the opponent
        // already knows them.
        return (hideShips ? cells[x][y].hideShips() : cells[x][y]);
    }
    
    /** determines whether a particular position on the board may be fired upon.
     * @param x the x coordinate of the position to examine (between 0 and 9 inclusive)
     * @param y the y coordinate of the position to examine (between 0 and 9 inclusive)
     * @return <tt>true</tt> if the specified location has not yet fired upon and
     * therefore may be fired upon (this does not imply that such a location does not contain
     * a ship).
     */
    public boolean canFireAt(int x, int y) {
        // Bounds are checked here because cells would otherwise throw an array index exception
        // instead.
        if (x < 0 || x >= cells.length || y < 0 || y >= cells[0].length) {
            throw new IllegalArgumentException("canFireAt("+x+", "+y+") called with a position that is out of bounds.");
        }
        return !cells[x][y].firedOn();
    }
    
    /** Determines if all ships have been sunk.
     * @returns <tt>true</tt> if all ships were sunk, <tt>false</tt> otherwise.
     */
    public boolean areAllShipsSunk() {
        // Unplaced (null) ships are skipped, so a board with no ships counts as all sunk.
        for (Ship ship : ships) {
           if (ship != null && !ship.isSunk()) {
               return false;
            }
        }
        return true;
    }
    
    /** Determines which ships are currently sunk.
     * @returns a collection of all of the ships which have sunk.
     */
    public List<ShipType> getSunkenShips() {
        List<ShipType> sunkenShips = new ArrayList<ShipType>(ShipType.values().length);
        for (Ship ship : ships) {
           if (ship != null && ship.isSunk()) {
               sunkenShips.add(ship.getShipType());
            }
        }
        return sunkenShips;
    }
    
    /** Determines the last ship that was sunk by a {@link #fireAt} call. */
    public ShipType getLastShipSunk() {
        // Null if no ship has been sunk yet. Otherwise it keeps the last sunk ship even after
        // later shots that sink nothing.
        return lastShipSunk == null ? null : lastShipSunk.getShipType();
    }

    /** Retrieves x coordinate of the last attack on the board by the opponent
     * @returns the x position of the last attack (0 if no one has attacked yet)
     */
    public int getLastAttackX() { return lastAttack == null ? 0 : lastAttack.getX(); }
    /** Retrieves y coordinate of the last attack on the board by the opponent
     * @returns the y position of the last attack (0 if no one has attacked yet).
     */
    public int getLastAttackY() { return lastAttack == null ? 0 : lastAttack.getY(); }
    /** Determines if the last attack sunk a ship.
     * @returns <tt>true</tt> if the last attack caused a ship to be sunk, <tt>false</tt> otherwise.
     */
    public boolean lastAttackSunkAShip() { return shipSunk; }

    /** Causes the current board to hide its positions.
     * This method is used so that although the board holds the logic for determining game state,
     * it will not be possible for a particular strategy to be provided with the actual locations
     * of the opponent's ships.
     */
    public void hideShips() {
        hideShips = true;
    }
    /** Causes the current board to reveal the locations of its ships. */
    void showShips() {
        hideShips = false;
    }
    /** @return whether ship locations are being hidden */
    boolean isHidingShips() { return hideShips; }
    
    /** Retrieves the ship corresponding to the specified {@link ShipType}.
     * @param type the type of ship you want.
     * @return the requested ship or <tt>null</tt> if the ship has not yet been placed.
     */
    Ship getShip(ShipType type) { return ships[type.ordinal()]; }
    
    /** Fires at the given position, recording a hit or miss and any ship sunk.
     * @param position the position to fire at
     * @return the status of the cell after firing
     */
    CellStatus fireAt(Position position) {
        // Cleared first so the flag describes this shot only.
        shipSunk = false;
        lastAttack = position;
        CellStatus result = cells[position.getX()][position.getY()];
        // Only an unfired SHIP cell can hit. Firing again at a HIT cell records no new hit;
        // callers validate first through CallShotMove.applyTo.
        if (result == CellStatus.SHIP) {
            for (Ship ship : ships) {
                if (ship == null) {
                    continue;
                }
                // Sunk ships are skipped, and the break makes sure one shot credits at most one
                // ship.
                if (!ship.isSunk() && ship.occupies(position.getX(), position.getY())) {
                    ship.recordHit();
                    shipSunk = ship.isSunk();
                    if (ship.isSunk()) {
                        lastShipSunk = ship;
                    }
                    break;
                }
            }
        }
        // EMPTY becomes MISS and SHIP becomes HIT. Already-fired cells keep their status.
        result = result.afterFiring();
        cells[position.getX()][position.getY()] = result;
        return result;
    }
    
    /** Places a single ship on the board.
     * @param ship the ship to place on the board.
     */
    void placeShip(Ship ship) {
        // When a ship is replaced, its old SHIP cells are cleared first. Its old HIT cells stay
        // HIT, so past hits remain on the board.
        Ship original = ships[ship.getShipType().ordinal()];
        if (original != null) {
            for (Position position :original.getPositions()) {
                if (cells[position.getX()][position.getY()] == CellStatus.SHIP) {
                    cells[position.getX()][position.getY()] = CellStatus.EMPTY;
                }
            }
        }
        
        ships[ship.getShipType().ordinal()] = ship;
        // Hits are recounted from the board. A ship placed over 2 HIT cells starts with 2 hits.
        ship.clearHits();
        for (Position position : ship.getPositions()) {
            switch (cells[position.getX()][position.getY()]) {
            case EMPTY: cells[position.getX()][position.getY()] = CellStatus.SHIP; break;
            case HIT: ship.recordHit(); break;
            // A MISS marks a cell already known to be empty water, so no ship may be placed on it.
            case MISS: throw new IllegalArgumentException("Cannot place "+ship+" on a board where a MISS has already been recorded at "+position);
            }
        }
    }
    
    /** Causes a collection of ships to be placed on a board.
     * @param move the move holding the ships to place on the board.
     */
    void placeShips(ShipPlacementMove move) {
        for (Ship ship : move.getShips()) {
            placeShip(ship);
        }
    }
    
    /**
     * Equality uses only ships and cells. The last attack, the hiding flag and shipPieces are
     * ignored, and hashCode uses the same two fields.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Board)) {
            return false;
        }
        Board otherBoard = (Board)other;
        return Arrays.equals(ships, otherBoard.ships) &&
               Arrays.deepEquals(cells, otherBoard.cells);
    }

    public int hashCode() {
        int result = Arrays.hashCode(ships)*13;
        for (CellStatus[] col : cells) {
            result += Arrays.hashCode(col);
        }
        return result;
    }

    /**
     * Display actors for the ships, indexed by ShipType ordinal. Game fills them in; Board itself
     * never reads them.
     */
    ShipPiece[] shipPieces = new ShipPiece[ShipType.values().length];
    
    /**
     * The size of the cells array built in the constructor.
     */
    public static final int WIDTH = 10;
    public static final int HEIGHT = 10;
    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer(300);
        Map<Position, Character> shipPositions = new HashMap<Position, Character>();
        for (Ship ship : ships) {
            if (ship == null) {
                continue;
            }
            // Each ship is drawn by the first letter of its type name, so two types sharing an
            // initial would print alike.
            Character c = ship.getShipType().toString().charAt(0);
            for (Position position : ship.getPositions()) {
                shipPositions.put(position, c);
            }
        }
        
        buf.append("-----------------------\n");
        for (int y = 0; y < HEIGHT; y++) {
            buf.append("| ");
            for (int x = 0; x < WIDTH; x++) {
                Position position = new Position(x, y);
                switch (cells[x][y]) {
                case EMPTY: buf.append('.'); break;
                case HIT: buf.append('X'); break;
                case MISS: buf.append('O'); break;
                default: // ship
                    // A hidden board prints ships as '.', exactly like empty water.
                    if (hideShips) {
                        buf.append('.');
                    } else {
                        Character c = shipPositions.get(position);
                        if (c == null) {
                            // '?' marks a SHIP cell that no placed ship covers.
                            c = '?';
                        }
                        buf.append(c);
                    }
                }
                buf.append(' ');
            }
            buf.append("|\n");            
        }
        buf.append("-----------------------");
        return buf.toString();
    }
}
