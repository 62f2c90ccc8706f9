package student.micro.battleship;

import student.micro.TestCase;

/** A base class for testing battleship strategies.
 * You are welcome to add your own tests to this class.
 */
public abstract class BattleshipTestBase extends TestCase {
    /** The object you will use to track the state of the game in your tests */
    protected TestableGameState state;
    
    /** The strategy that you are testing.
     * This will automatically be created using what is returned from your Game's createMyStrategy
     * method.
     */
    protected BattleshipStrategy strategy;

    /**
     * Fresh state and strategy for every test, so no test sees another test's board or moves.
     */
    @Override
    public void setUp() {
        state = new TestableGameState();
        strategy = createStrategy();
    }
    
    /** A simple utility for being able to kick exceptions up to the top
     * after being caught.  Normal assertions (e.g., fail) won't work for this
     * because they are usually helping catch an exception that is thrown
     * when trying to do something invalid.
     *
     * The simple way to test that an exception is thrown:
     *    try { 
     *        ...;
     *        fail("...");
     *    } catch(...) {
     *        // do nothing (test passes)
     *    }
     * will not work if the ... causes an unintended exception to be caught
     * (such as an AssertionError if the fail statement fails).
     *     
     *    try { 
     *        ...;
     *        fail("...");
     *    } catch(ExpectedException e) {
     *        // do nothing (test passes)
     *      } catch(Exception e) {
     *        propagate(e)
     *    }
     * will work.  This can be otherwise accomplished with the following:
     *
     *    try { 
     *        ...;
     *        fail("...");
     *    } catch(ExpectedException e) {
     *        // do nothing (test passes)
     *    } finally {}
     */
    protected void propagate(Exception e) {
        // Unchecked exceptions are rethrown as they are, keeping their type and stack trace.
        // Checked ones are wrapped because this method declares no throws clause.
        if (e instanceof RuntimeException) {
            throw ((RuntimeException)e);
        } else {
            throw new RuntimeException(e);
        }
    }
    /** Causes the test cases and your strategy to believe that the opponent
     * has just finished their turn.
     */
    protected void swapPlayers() {
        state.swapPlayers();
    }
    
    /** Indicates to the test base that a round of the game has been completed.
     */
    protected void roundCompleted() {
        state.roundCompleted();
    }
    
    /** Checks to see if a {@link ShipPlacementMove} is valid before being
     * applied to a particular {@link Board}.
     * @param move the move to check
     * @param board the board to check the move against
     * @return an error description if the move is not valid or if
     * it is valid, returns <tt>null</tt>
     */
    protected String validatePlacement(ShipPlacementMove move, Board board) {
        return move.validateAgainst(board);
    }
    
    /** Checks to see if a {@link CallShotMove} is valid before being
     * applied to a particular {@link Board}.
     * @param move the move to check
     * @param board the board to check the move against
     * @return an error description if the move is not valid or if
     * it is valid, returns <tt>null</tt>
     */
    protected String validateShot(CallShotMove move, Board board) {
        return move.validateAgainst(board);
    }
    
    /** Creates your strategy wrapped inside an Object.
     */
    protected abstract Object internalCreate();
    
    /** Creates and checks your strategy.  This is invoked once per test case. */
    private BattleshipStrategy createStrategy() {
        Object s = internalCreate();
        assertNotNull("Your BattleshipGame's createMyStrategy() method returned null "+
        		"instead of an instance of your strategy.", s);
        // The cast in the return statement relies on this check.
        assertTrue("Your BattleshipGame's createMyStrategy() method returned an object that is "+
                "not a BattleshipStrategy.", 
                s instanceof BattleshipStrategy);
        // Sanity checks to ensure that the student is providing their own strategy.
        assertFalse("Your BattleshipGame's createMyStrategy() method returned a " +
                "RandomStrategy object instead of an instance of your own strategy.", 
            RandomStrategy.class.equals(s.getClass()));
        assertFalse("Your BattleshipGame's createMyStrategy() method returned a " +
                "BruteforceStrategy object instead of an instance of your own strategy.", 
            BruteforceStrategy.class.equals(s.getClass()));
        // getDeclaredMethod looks only at the object's own class. A method inherited from any
        // superclass, even the student's own, counts as not provided.
        if (BruteforceStrategy.class.isAssignableFrom(s.getClass()) ||
                RandomStrategy.class.isAssignableFrom(s.getClass()))  {
            try {
                s.getClass().getDeclaredMethod("placeShips", GameState.class);
            } catch (NoSuchMethodException e) {
                fail("Your strategy "+s.getClass().getSimpleName()+" does not provide "+
                        "its own placeShips() method--it appears to reuse a pre-provided " +
                        "strategy's instead.");
            } catch (Exception e) {
                // Any other reflection failure is not a test failure, so it is rethrown unchecked.
                throw new RuntimeException(e);
            }
            try {
                s.getClass().getDeclaredMethod("callNextShot", GameState.class);
            } catch (NoSuchMethodException e) {
                fail("Your strategy "+s.getClass().getSimpleName()+" does not provide "+
                        "its own callNextShot() method--it appears to reuse a pre-provided " +
                        "strategy's instead.");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        
        
        return (BattleshipStrategy)s;
    }
}
