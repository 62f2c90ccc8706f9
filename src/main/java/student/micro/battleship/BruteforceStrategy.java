/*
 * Calls shots in row order, sweeping x across each row before moving to the next y, and puts every
 * ship at the same fixed spots each game.
 */
package student.micro.battleship;

/** Demonstration of a simple Strategy.
 * This strategy simply goes through the board
 * in order, calling out coordinates one at a time.
 */
public class BruteforceStrategy implements BattleshipStrategy {
    private int x, y;
    public BruteforceStrategy() {
        initialize();
    }
    public String getName() { 
        return getClass().getSimpleName();
    }
    
    /**
     * x starts at -1 so the first callNextShot increments it to 0 and fires at (0, 0); after (9,
     * 9) the sweep wraps back to (0, 0).
     */
    private void initialize() {
        x = -1;
        y = 0;
    }
    
    public void newGame() {
        initialize();
    }
    public ShipPlacementMove placeShips(GameState currentGameState) {
        ShipPlacementMove move = new ShipPlacementMove(currentGameState);
        // Each ship starts at column 0 on its own row, rows 0 through 4.
        move.placeShip(ShipType.CARRIER, 0, 0, true);
        move.placeShip(ShipType.BATTLESHIP, 0, 1, true);
        move.placeShip(ShipType.SUBMARINE, 0, 2, true);
        move.placeShip(ShipType.DESTROYER, 0, 3, true);
        move.placeShip(ShipType.PATROL, 0, 4, true);
        return move;
    }
    public CallShotMove callNextShot(GameState currentGameState) {
        x++;
        if (x >= Board.WIDTH) {
            x = 0;
            y++;
            if (y >= Board.HEIGHT) {
                y = 0;
            }
        }
        return new CallShotMove(x, y);
    }
    public boolean canPlayDeviously() {
        return false;
    }
}
