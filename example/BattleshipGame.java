import student.micro.battleship.BattleshipStrategy;
import student.micro.battleship.BruteforceStrategy;
import student.micro.battleship.Game;
import student.micro.battleship.RandomStrategy;

/**
 * The example world: RandomStrategy against BruteforceStrategy. A strategy's author writes such a
 * class with their own strategy; main does what the engine does with it.
 */
public class BattleshipGame extends Game {
    /** Creates this world's own strategy */
    public BattleshipStrategy createMyStrategy() {
        return new RandomStrategy();
    }

    /** Creates the opponent's strategy */
    public BattleshipStrategy createOpponentsStrategy() {
        return new BruteforceStrategy();
    }

    /** Creates the world and plays n games (the second argument, 1 when absent): devious ones
     * when the first argument is <tt>devious</tt>, standard ones otherwise.
     */
    public static void main(String[] args) {
        BattleshipGame game = new BattleshipGame();
        int n = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        if (args.length > 0 && args[0].equals("devious")) {
            game.playNDeviousGames(n);
        } else {
            game.playNStandardGames(n);
        }
    }
}
