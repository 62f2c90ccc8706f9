/*
 * Plays whole games through Game with test worlds and strategies that record what they see.
 * TestGame keeps every showText call as "text at x,y", and the tests search that list for the win
 * and score texts at fixed cells. Counting keeps call counts and the last GameState its placeShips
 * received, so a test can inspect the boards after the game ends. Mover and Faulty build on it to
 * move a ship between rounds or to break one rule on purpose.
 */
package student.micro.battleship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

/** Games played through Game, as the example world joins it. */
public class GameTest extends TestCase {
    /** A world as an author writes one; it records the text it shows, with its cell */
    private static class TestGame extends Game {
        private final BattleshipStrategy mine;
        private final BattleshipStrategy theirs;
        final List<String> texts = new ArrayList<String>();

        TestGame(BattleshipStrategy mine, BattleshipStrategy theirs) {
            this.mine = mine;
            this.theirs = theirs;
        }
        public BattleshipStrategy createMyStrategy() { return mine; }
        public BattleshipStrategy createOpponentsStrategy() { return theirs; }
        /**
         * Overriding showText records the text instead of printing it, for example "WON!!! at
         * 10,17".
         */
        @Override
        public void showText(String text, int x, int y) {
            texts.add(text + " at " + x + "," + y);
        }
    }

    /** BruteforceStrategy that counts what the game calls on it */
    private static class Counting extends BruteforceStrategy {
        int newGames, placements;
        /**
         * Holds the state from the latest placeShips call, which the tests read after the game has
         * ended.
         */
        GameState state;
        public void newGame() {
            newGames++;
            super.newGame();
        }
        public ShipPlacementMove placeShips(GameState currentGameState) {
            placements++;
            state = currentGameState;
            return super.placeShips(currentGameState);
        }
    }

    /** Moves its patrol boat along row 9 in every round after the first */
    private static class Mover extends Counting {
        /**
         * Starts equal to the patrol that BruteforceStrategy places. In each round after the
         * first, Mover checks that the board still holds the patrol it set last, then moves it to
         * column 5 + 2 * (round % 2). That is column 7 in round 1 and column 5 in round 2, so
         * every round the patrol lands somewhere new.
         */
        Ship patrol = new Ship(ShipType.PATROL, 0, 4, true);
        int seenMoved;
        public ShipPlacementMove placeShips(GameState currentGameState) {
            ShipPlacementMove move = super.placeShips(currentGameState);
            int round = currentGameState.getRound();
            if (round > 0) {
                if (patrol.equals(currentGameState.getMyBoard().getShip(ShipType.PATROL))) {
                    seenMoved++;
                }
                patrol = new Ship(ShipType.PATROL, 5 + 2 * (round % 2), 9, true);
                move.placeShip(ShipType.PATROL, patrol.getX(), 9, true);
            }
            return move;
        }
    }

    /** A strategy with one fault, named in its name */
    private static class Faulty extends BruteforceStrategy {
        private final String fault;
        Faulty(String fault) { this.fault = fault; }
        public String getName() { return "Faulty " + fault; }
        public ShipPlacementMove placeShips(GameState currentGameState) {
            return fault.equals("placement") ? new ShipPlacementMove(currentGameState)
                : super.placeShips(currentGameState);
        }
        public CallShotMove callNextShot(GameState currentGameState) {
            return fault.equals("null shot") ? null
                : fault.equals("repeat") ? new CallShotMove(0, 0) : super.callNextShot(currentGameState);
        }
    }

    /**
     * Either side may win. A win text at 10,17 is taken to mean this world's strategy won, and the
     * expected score cells follow from that.
     */
    public void testStandardGameIsPlayedToItsEnd() {
        Counting me = new Counting();
        TestGame game = new TestGame(me, new RandomStrategy());
        game.playStandardGame();
        boolean meWon = game.texts.contains("WON!!! at 10,17");
        assertTrue(meWon || game.texts.contains("WON!!! at 10,6"));
        // me.state holds me's boards, so the loser's board is chosen from the winner.
        Board losers = meWon ? me.state.getOpponentsBoard() : me.state.getMyBoard();
        Board winners = meWon ? me.state.getMyBoard() : me.state.getOpponentsBoard();
        assertTrue(losers.areAllShipsSunk());
        assertFalse(winners.areAllShipsSunk());
        assertTrue(game.texts.contains("Score: 1 at " + (meWon ? "10,11" : "10,0")));
        assertTrue(game.texts.contains("Score: 0 at " + (meWon ? "10,0" : "10,11")));
    }

    public void testSeveralGamesArePlayedOneAfterTheOther() {
        Counting me = new Counting(), opponent = new Counting();
        TestGame game = new TestGame(me, opponent);
        // Each of the three games calls newGame once on each strategy and shows one win text.
        game.playNStandardGames(3);
        assertEquals(3, me.newGames);
        assertEquals(3, opponent.newGames);
        assertEquals(3, Collections.frequency(game.texts, "WON!!! at 10,17")
            + Collections.frequency(game.texts, "WON!!! at 10,6"));
    }

    public void testDeviousGameLetsShipsMoveEveryRound() {
        Mover me = new Mover();
        Counting opponent = new Counting();
        new TestGame(me, opponent).playDeviousGame();
        // placements is rounds + 1: one placement at round 0 and one for each later round.
        // seenMoved equal to rounds means every move Mover made was found on its board in the next
        // round.
        int rounds = me.state.getRound();
        assertTrue(rounds > 1);
        assertEquals(rounds + 1, me.placements);
        assertTrue(opponent.placements >= rounds);
        assertEquals(rounds, me.seenMoved);
    }

    /**
     * The faults are: an empty placement that fails validation, a null shot, and a shot at (0, 0)
     * made again. The error message must name the strategy by its getName.
     */
    public void testFaultyStrategyIsNamed() {
        for (String fault : new String[] { "placement", "null shot", "repeat" }) {
            try {
                new TestGame(new Faulty(fault), new BruteforceStrategy()).playStandardGame();
                fail("a " + fault + " fault was not refused");
            } catch (RuntimeException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("strategy Faulty " + fault));
            }
        }
    }

    /**
     * An empty catch means the expected IllegalArgumentException passes the test.
     */
    public void testNegativeGameCountsAreRefused() {
        TestGame game = new TestGame(new BruteforceStrategy(), new BruteforceStrategy());
        try {
            game.playNStandardGames(-1);
            fail("-1 standard games were taken");
        } catch (IllegalArgumentException e) {
        }
        try {
            game.playNDeviousGames(-1);
            fail("-1 devious games were taken");
        } catch (IllegalArgumentException e) {
        }
    }
}
