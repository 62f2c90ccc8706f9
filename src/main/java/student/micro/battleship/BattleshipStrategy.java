package student.micro.battleship;

/** The interface that must be satisfied by your unique battleship game */
public interface BattleshipStrategy {
    public String getName();
    public void newGame();
    /**
     * Called once at the start of each game, and in devious games again every round after the
     * first, so it may move ships already hit.
     */
    public ShipPlacementMove placeShips(GameState currentGameState);
    public CallShotMove callNextShot(GameState currentGameState);
    public boolean canPlayDeviously();
}
