package student.micro.battleship;

import student.util.Random;

/** Demonstration of a simple Strategy.
 * This strategy places its fleet at random once a game, and fires at random cells that it
 * has not fired at yet.
 */
public class RandomStrategy implements BattleshipStrategy {
    public String getName() {
        return getClass().getSimpleName();
    }

    public void newGame() {
        // Nothing is remembered between shots, so there is nothing to reset.
    }

    public ShipPlacementMove placeShips(GameState currentGameState) {
        // Starts from the ships on the board, so a later (devious) round keeps them where they are.
        ShipPlacementMove move = new ShipPlacementMove(currentGameState);
        if (currentGameState.getRound() == 0) {
            Random random = Random.generator();
            do {
                for (ShipType type : ShipType.values()) {
                    // The first cell is drawn so that the whole ship stays on the board.
                    boolean horizontal = random.nextBoolean();
                    int x = random.nextInt(Board.WIDTH - (horizontal ? type.getLength() - 1 : 0));
                    int y = random.nextInt(Board.HEIGHT - (horizontal ? 0 : type.getLength() - 1));
                    move.placeShip(type, x, y, horizontal);
                }
            } while (move.validateAgainst(currentGameState.getMyBoard()) != null);
        }
        return move;
    }

    public CallShotMove callNextShot(GameState currentGameState) {
        Random random = Random.generator();
        Board board = currentGameState.getOpponentsBoard();
        int x, y;
        do {
            x = random.nextInt(Board.WIDTH);
            y = random.nextInt(Board.HEIGHT);
        } while (!board.canFireAt(x, y));
        return new CallShotMove(x, y);
    }

    public boolean canPlayDeviously() {
        return false;
    }
}
