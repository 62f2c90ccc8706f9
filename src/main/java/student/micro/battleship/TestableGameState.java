package student.micro.battleship;

/** The game state that {@link BattleshipTestBase} gives each test; it adds nothing to GameState. */
public class TestableGameState extends GameState {
}
