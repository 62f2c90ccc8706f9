/*
 * Applies fleets and shots to boards through ShipPlacementMove and CallShotMove, and checks what
 * the boards then report. Each test starts from a fresh GameState and the fleet BruteforceStrategy
 * places for it. Tests change that fleet with placeShip, which replaces the ship of that type, so
 * the order of steps within a test matters.
 */
package student.micro.battleship;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

/** Fleets and shots applied to boards through ShipPlacementMove and CallShotMove. */
public class BoardMovesTest extends TestCase {
    /**
     * JUnit 3 makes a new instance for each test method, so every test gets its own state and
     * fleet.
     */
    private GameState state = new GameState();
    /** One ship a row, rows 0 to 4, from column 0 */
    private ShipPlacementMove fleet = new BruteforceStrategy().placeShips(state);

    /**
     * The error text itself is the assertion message, so a wrong message or a null result shows up
     * in the failure.
     */
    private void assertError(String expected, ShipPlacementMove move, Board board) {
        String error = move.validateAgainst(board);
        assertTrue(error, error != null && error.contains(expected));
    }

    public void testPlacementErrorsAndAValidFleet() {
        Board board = state.getMyBoard();
        ShipPlacementMove partial = new ShipPlacementMove(state);
        // The placement starts from the state's empty board. Validation walks the types in ordinal
        // order, so BATTLESHIP is the first type reported missing.
        partial.placeShip(ShipType.CARRIER, 0, 0, true);
        assertError("No BATTLESHIP", partial, board);
        // A horizontal patrol at (9, 9) also covers (10, 9), which lies beyond the last column.
        fleet.placeShip(ShipType.PATROL, 9, 9, true);
        assertError("off the board", fleet, board);
        // A vertical patrol covers (0, 0) and (0, 1). The carrier's row 0 starts at (0, 0), so
        // that cell is reported as the overlap.
        fleet.placeShip(ShipType.PATROL, 0, 0, false);
        assertError("overlaps another ship at (0, 0)", fleet, board);
        // A shot at an empty cell records a MISS. The patrol at (8, 9) would cover (9, 9), so
        // validation refuses it, and applyTo throws that error with the "Illegal move: " prefix.
        board.fireAt(new Position(9, 9));
        fleet.placeShip(ShipType.PATROL, 8, 9, true);
        assertError("MISS", fleet, board);
        try {
            fleet.applyTo(board);
            fail("a placement over a MISS was applied");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Illegal move: "));
        }
        // Cells (8, 8) and (9, 8) hold neither a ship nor a MISS. The carrier covers length 5 from
        // column 0, so (4, 0) is SHIP and (5, 0) is EMPTY.
        fleet.placeShip(ShipType.PATROL, 8, 8, true);
        assertNull(fleet.validateAgainst(board));
        fleet.applyTo(board);
        assertEquals(CellStatus.SHIP, board.getStatusAt(9, 8));
        assertEquals(CellStatus.SHIP, board.getStatusAt(4, 0));
        assertEquals(CellStatus.EMPTY, board.getStatusAt(5, 0));
    }

    /**
     * The patrol in row 4 covers (0, 4) and (1, 4), and the shot hits (0, 4). The new move starts
     * from the board's ships, so only the patrol moves, to (0, 4)-(0, 5). A single new hit then
     * sinks it only if the old HIT counts: 2 hits for length 2.
     */
    public void testDeviousReplacementKeepsOtherShipsAndRecountsHits() {
        Board board = state.getMyBoard();
        fleet.applyTo(board);
        new CallShotMove(0, 4).applyTo(board);
        ShipPlacementMove moved = new ShipPlacementMove(state);
        moved.placeShip(ShipType.PATROL, 0, 4, false);
        moved.applyTo(board);
        assertEquals(CellStatus.EMPTY, board.getStatusAt(1, 4));
        assertEquals(CellStatus.SHIP, board.getStatusAt(0, 5));
        assertEquals(new Ship(ShipType.CARRIER, 0, 0, true), board.getShip(ShipType.CARRIER));
        new CallShotMove(0, 5).applyTo(board);
        assertTrue("the HIT at (0, 4) counts for the moved ship", board.lastAttackSunkAShip());
    }

    /**
     * (9, 9) is empty, so the shot is a MISS. The two shots at (0, 4) and (1, 4) cover the whole
     * patrol, so only the second one sinks it.
     */
    public void testShotsMissHitSinkAndAreRefusedWhenRepeatedOrOutOfBounds() {
        Board board = state.getMyBoard();
        fleet.applyTo(board);
        new CallShotMove(9, 9).applyTo(board);
        assertEquals(CellStatus.MISS, board.getStatusAt(9, 9));
        new CallShotMove(0, 4).applyTo(board);
        assertEquals(CellStatus.HIT, board.getStatusAt(0, 4));
        assertFalse(board.lastAttackSunkAShip());
        assertNull(board.getLastShipSunk());
        new CallShotMove(1, 4).applyTo(board);
        assertTrue(board.lastAttackSunkAShip());
        assertEquals(ShipType.PATROL, board.getLastShipSunk());
        assertEquals(Arrays.asList(ShipType.PATROL), board.getSunkenShips());
        try {
            new CallShotMove(1, 4).applyTo(board);
            fail("a repeat shot was applied");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("already been fired on"));
        }
        try {
            new CallShotMove(10, 0);
            fail("an out-of-bounds shot was made");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("out of bounds"));
        }
        try {
            board.canFireAt(-1, 0);
            fail("canFireAt took an out-of-bounds cell");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("canFireAt(-1, 0)"));
        }
        assertFalse(board.areAllShipsSunk());
        // Cells already hit return false from canFireAt and are skipped, so no repeat shot throws.
        for (ShipType type : ShipType.values()) {
            for (Position position : board.getShip(type).getPositions()) {
                if (board.canFireAt(position.getX(), position.getY())) {
                    new CallShotMove(position.getX(), position.getY()).applyTo(board);
                }
            }
        }
        assertTrue(board.areAllShipsSunk());
        assertEquals(ShipType.values().length, board.getSunkenShips().size());
    }

    /**
     * After the swap, the same cell (1, 0) reads SHIP through getMyBoard and EMPTY through
     * getOpponentsBoard. So what a cell shows depends on the role of its board, and unshot ships
     * stay hidden on the opponent's side.
     */
    public void testOpponentsShipsStayHiddenAcrossSwaps() {
        fleet.applyTo(state.getMyBoard());
        fleet.applyTo(state.getOpponentsBoard());
        new CallShotMove(0, 0).applyTo(state.getOpponentsBoard());
        assertEquals(CellStatus.HIT, state.getOpponentsBoard().getStatusAt(0, 0));
        assertEquals(CellStatus.EMPTY, state.getOpponentsBoard().getStatusAt(1, 0));
        state.swapPlayers();
        assertEquals(CellStatus.SHIP, state.getMyBoard().getStatusAt(1, 0));
        assertEquals(CellStatus.EMPTY, state.getOpponentsBoard().getStatusAt(1, 0));
    }

    /**
     * applyTo refuses a repeated shot, so 100 applied shots prove callNextShot never picks a cell
     * already fired on. After roundCompleted the round is 1, so RandomStrategy skips its random
     * placement and returns the board's ships. Ship equality compares type, first cell and
     * orientation.
     */
    public void testRandomStrategyPlacesAValidFleetAndNeverRepeatsAShot() {
        RandomStrategy random = new RandomStrategy();
        ShipPlacementMove placed = random.placeShips(state);
        assertNull(placed.validateAgainst(state.getMyBoard()));
        placed.applyTo(state.getOpponentsBoard());
        Set<CallShotMove> shots = new HashSet<CallShotMove>();
        for (int i = 0; i < 100; i++) {
            CallShotMove shot = random.callNextShot(state);
            shot.applyTo(state.getOpponentsBoard());
            shots.add(shot);
        }
        assertEquals(100, shots.size());
        placed.applyTo(state.getMyBoard());
        state.roundCompleted();
        assertEquals(placed.getShips(), random.placeShips(state).getShips());
    }
}
