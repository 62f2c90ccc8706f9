/*
 * Checks that the test base gives each test the strategy object internalCreate returns, and that
 * its setUp refuses anything that is not an author's own strategy. The field created is the state
 * both sides share: assertSetUpFails overwrites it and runs setUp again, so internalCreate hands
 * the new candidate to the base.
 */
package student.micro.battleship;

import junit.framework.AssertionFailedError;

/** BattleshipTestBase extended as a strategy's author extends it. */
public class AuthorStrategyTest extends BattleshipTestBase {
    /** An author's own strategy */
    public static class MyStrategy extends BruteforceStrategy {
        public ShipPlacementMove placeShips(GameState currentGameState) {
            return super.placeShips(currentGameState);
        }
        public CallShotMove callNextShot(GameState currentGameState) {
            return super.callNextShot(currentGameState);
        }
    }

    /** Declares its own placeShips but reuses RandomStrategy's callNextShot */
    public static class PlacesOnly extends RandomStrategy {
        public ShipPlacementMove placeShips(GameState currentGameState) {
            return super.placeShips(currentGameState);
        }
    }

    /**
     * Starts as a MyStrategy so that the setUp run before each test succeeds.
     */
    private Object created = new MyStrategy();

    protected Object internalCreate() {
        return created;
    }

    /**
     * Expects both moves to validate (null error), swapPlayers to exchange the very same Board
     * objects, and roundCompleted to raise the round from 0 to 1.
     */
    public void testStrategyMovesValidateAndStateMovesOn() {
        assertTrue(strategy instanceof MyStrategy);
        assertNull(validatePlacement(strategy.placeShips(state), state.getMyBoard()));
        assertNull(validateShot(strategy.callNextShot(state), state.getOpponentsBoard()));
        Board mine = state.getMyBoard();
        Board theirs = state.getOpponentsBoard();
        swapPlayers();
        roundCompleted();
        assertSame(theirs, state.getMyBoard());
        assertSame(mine, state.getOpponentsBoard());
        assertEquals(1, state.getRound());
    }

    /**
     * Passes only when setUp throws JUnit's AssertionFailedError containing message. Any other
     * exception propagates, and a normal return reaches fail.
     */
    private void assertSetUpFails(Object strategy, String message) {
        created = strategy;
        try {
            setUp();
        } catch (AssertionFailedError e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
            return;
        }
        fail("setUp() took " + strategy);
    }

    public void testSetUpRefusesWhatIsNotTheAuthorsOwnStrategy() {
        assertSetUpFails(null, "returned null instead of an instance of your strategy");
        assertSetUpFails("a strategy", "returned an object that is not a BattleshipStrategy");
        assertSetUpFails(new RandomStrategy(), "returned a RandomStrategy object");
        assertSetUpFails(new BruteforceStrategy(), "returned a BruteforceStrategy object");
        // The anonymous subclass declares no placeShips of its own, so it is refused. PlacesOnly
        // declares placeShips but inherits callNextShot.
        assertSetUpFails(new BruteforceStrategy() { }, "its own placeShips() method");
        assertSetUpFails(new PlacesOnly(), "its own callNextShot() method");
    }
}
