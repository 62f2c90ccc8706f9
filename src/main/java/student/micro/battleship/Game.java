/*
 * Runs a two-strategy battleship match as a world that steps once per act call. The play methods
 * set the number of games and the mode, then start the world. act either sets up a game (new
 * GameState, ship placement, ship pieces drawn) or plays one round in which each strategy fires
 * once, drawing Hit and Miss markers. After a win it holds the result on screen for a while before
 * resetting. One GameState is shared by both strategies, and swapPlayers is called so that
 * whichever strategy is acting sees its own board as getMyBoard.
 */
package student.micro.battleship;

import java.awt.Color;
import java.util.Collection;

import student.micro.Actor;
import student.micro.World;
import student.testingsupport.ReflectionSupport;
import student.util.Random;

/** The world that displays the battleship game */
public abstract class Game extends World {
    /**
     * Null between games; act treats null as the signal to set up a new game.
     */
    private GameState state;
    private boolean devious; 
    private boolean opponentFirst;
    
    private boolean showingScore;
    /**
     * Counts down the act calls left to show a finished game before the next one starts.
     */
    private int turnsToShow;
    private int gamesRemaining;
    private BattleshipStrategy me;
    private BattleshipStrategy opponent;
    private BattleshipStrategy winner;
    /**
     * Turn order for the current game, chosen at random during setup.
     */
    private BattleshipStrategy[] strategies;
    private TextShape opponentName, opponentScoreText, myName, myScoreText, won;
    private int myScore, opponentScore;
    /** A simple class for drawing text. */
    private static class TextShape {
        int x, y;
        String text;
        World w;
        
        public TextShape(String text) {
            this.text = text;
        }
        /**
         * add stores the world, so it must come before setText or remove, which both draw through
         * it.
         */
        public void add(World w, int x, int y) {
            this.x = x; this.y = y;
            this.w = w;
            w.showText(text, x, y);
        }
        public String getText() { return text; }
        public void setText(String txt) {
            text = txt;
            w.showText(text, x, y);
        }
        public int getX() { return x; }
        public int getY() { return y; }
        
        public void remove() {
            text = null;
            w.showText(text, x, y);
        }
        /**
         * The type size, color and rotation setters do nothing, so every label is drawn the same
         * way.
         */
        public void setTypeSize(int size) {
            // can't change font size
        }
        public void setColor(Color color) {
            // can't change colors
        }
        public void setRotation(int rotation) {
            // can't rotate text
        }
    }
    
    /** Creates the world. */
    public Game() {
        super(12, 23, 32);
        setBackground("background.png");
        setPaintOrder(new Class[] { Hit.class, Miss.class, ShipPiece.class });
        
        gamesRemaining = 1;
    }
        
    /** Creates a new instance of your strategy.
     * <b>Note to students:</b> you must implement this method!
     * <ul>
     * <li> it must return non-null </li>
     * <li> your strategy should be the returned object </li>
     * </ul>
     */
    public abstract BattleshipStrategy createMyStrategy();
    /** Creates a new instance of your opponent's strategy.
     * <ul>
     * <li> it must return non-null </li>
     * <li> your opponent's strategy should be the returned object </li>
     * </ul>
     */
    public abstract BattleshipStrategy createOpponentsStrategy();
    
    /** Plays a single standard game */
    public void playStandardGame() { playNStandardGames(1); }
    /** Plays the specified number of standard games over and over again.
     * @param n the number of times to play the game.
     * @throws IllegalArgumentException if n is negative.
     */
    public void playNStandardGames(int n) {
        // A count of zero changes nothing and does not start the world.
        if (n > 0) {
            gamesRemaining = n;
            devious = false;
            myScore = 0;
            // The score labels exist only after a first win, so they are reset only when they are
            // already shown.
            if (myScoreText != null) { myScoreText.setText("Score: "+myScore); }
            opponentScore = 0;
            if (opponentScoreText != null) { opponentScoreText.setText("Score: "+opponentScore); }
            resetGame();
            start();
        } else if (n < 0) {
            throw new IllegalArgumentException("n must not be negative.");
        }
    }
    
    /** Plays a single devious game */
    public void playDeviousGame() { playNDeviousGames(1); }
    /** Plays the specified number of devious games over and over again.
     * @param n the number of times to play the game.
     * @throws IllegalArgumentException if n is negative.
     */
    public void playNDeviousGames(int n) {
        if (n > 0) {
            gamesRemaining = n;
            devious = true;
            myScore = 0;
            if (myScoreText != null) { myScoreText.setText("Score: "+myScore); }
            opponentScore = 0;
            if (opponentScoreText != null) { opponentScoreText.setText("Score: "+opponentScore); }
            resetGame();
            start();
        } else if (n < 0) {
            throw new IllegalArgumentException("n must not be negative.");
        }        
    }
    
    /**
     * Clearing state makes the next act call set up a fresh game.
     */
    private void resetGame() {
        state = null;
        winner = null;
        showingScore = false;
        if (won != null) {
            won.remove();
            won = null;
        }
    }
    
    @Override
    public void act() {
        if (showingScore) {
            if (won == null) {
                won = new TextShape("WON!!!");
                won.setTypeSize(30);
                won.setColor(Color.red);
                won.setRotation(90);
                if (winner == me) {
                    won.add(this, 10, 17);
                } else {
                    won.add(this, 10, 6);
                }
            }
            if (turnsToShow > 0) {
                turnsToShow--;
            } else {
                showingScore = false;
                resetGame();
                // For example, playNStandardGames(3) plays three games, then gamesRemaining
                // reaches 0 and the world stops.
                gamesRemaining--;
                if (gamesRemaining == 0) {
                    stop();
                }
            }
        } else {
            if (state == null) {
                // Time to set up the game!
                state = new GameState();
                
                // Removes every actor, including ship pieces and hit and miss markers from the
                // last game.
                for (Object actor : ReflectionSupport.<Collection>invoke(this, Collection.class, "getObjects", Actor.class)) {
                    ((Actor)actor).remove(); 
                }
                if (won != null) {
                    won.remove();
                    won = null;
                }
                
                // Strategies are created once and kept across games; newGame is called on them at
                // each setup.
                if (me == null) {
                    me = createMyStrategy();
                    myName = new TextShape(me.getName());
                    myName.setTypeSize(15);
                    myName.setColor(Color.black);
                    myName.add(this, 3, 11);
                }
                if (opponent == null) {
                    opponent = createOpponentsStrategy();
                    opponentName = new TextShape(opponent.getName());
                    opponentName.setTypeSize(15);
                    opponentName.setColor(Color.black);
                    opponentName.add(this, 3, 0);
                }
                
                opponentFirst = Random.generator().nextBoolean();
                // Whichever strategy comes first in the array places ships first and fires first
                // in every round.
                if (opponentFirst) {
                    strategies = new BattleshipStrategy[] { opponent, me };
                } else {
                    strategies = new BattleshipStrategy[] { me, opponent };
                }
                // Each strategy is given a game state and asked to place its ships.
                for (BattleshipStrategy strategy : strategies) {
                    if (opponentFirst) { state.swapPlayers(); }
                    
                    strategy.newGame();
                    
                    ShipPlacementMove move = strategy.placeShips(state);
                    try {
                        // A null move reaches here as a NullPointerException from the apply call
                        // and is reported as a null result. Any other runtime error is reported as
                        // an invalid placement.
                        move.applyTo(state.getMyBoard());
                    } catch (NullPointerException e) {
                        throw new NullPointerException("strategy "+strategy.getName()+
                            " produced a null result when placeShips() was called.");
                    } catch (RuntimeException e) {
                        String message = "strategy "+strategy.getName()+
                        " produced an invalid ship placement:\n"+e.getMessage();
                        System.out.println("Placement = "+move);
                        throw new RuntimeException(message);
                    }
                    
                    if (!opponentFirst) { state.swapPlayers(); }
                }
                
                // After setup, getMyBoard is always my board. Opponent pieces are drawn from row 1
                // and mine from row 12, each offset by one column.
                for (ShipType type : ShipType.values()) {
                    Ship ship = state.getOpponentsBoard().getShip(type);
                    ShipPiece piece = new ShipPiece(type, ship.getX()+1, ship.getY()+1, 
                                ship.isOrientedHorizontally());
                    addObject(piece, piece.targetX(), piece.targetY());
                    // The pieces are stored on the board so that a devious re-placement can remove
                    // and redraw them.
                    state.getOpponentsBoard().shipPieces[type.ordinal()] = piece;
                    
                    ship = state.getMyBoard().getShip(type);
                    piece = new ShipPiece(type, ship.getX()+1, ship.getY()+12, 
                        ship.isOrientedHorizontally());
                    addObject(piece, piece.targetX(), piece.targetY());
                    state.getMyBoard().shipPieces[type.ordinal()] = piece;
                }
            } else {
                // Each round uses the same swap pattern as setup, so each strategy sees its own
                // board as getMyBoard, and state returns to my view when the round ends.
                for (BattleshipStrategy strategy : strategies) { 
                    if (opponentFirst) { state.swapPlayers(); }
                    // If we're playing a devious game, the strategy is given a chance
                    // to re-arrange its pieces.
                    if (devious && state.getRound() != 0) {
                        ShipPlacementMove move = strategy.placeShips(state);
                        try {
                            move.applyTo(state.getMyBoard());
                        } catch (NullPointerException e) {
                            throw new NullPointerException("strategy "+strategy.getName()+
                                    " produced a null result when placeShips() was called.");
                        } catch (RuntimeException e) {
                            String message = "strategy "+strategy.getName()+
                                             " produced an invalid ship placement:\n"+e.getMessage();
                            System.out.println("Placement = "+move);
                            throw new RuntimeException(message);
                        }
                        for (ShipType type : ShipType.values()) {
                            Ship ship = state.getMyBoard().getShip(type);
                            ShipPiece piece = state.getMyBoard().shipPieces[type.ordinal()];
                            // The old piece is removed before the new one is added, so each ship
                            // stays drawn once.
                            piece.remove();
                            piece = new ShipPiece(type, ship.getX()+1, ship.getY()+(strategy == me ? 12 : 1), 
                                ship.isOrientedHorizontally());
                            addObject(piece, ship.getX()+1, ship.getY()+(strategy == me ? 12 : 1));
                            state.getMyBoard().shipPieces[type.ordinal()] = piece;
                        }
                    }
                    CallShotMove move = strategy.callNextShot(state);
                    try {
                        move.applyTo(state.getOpponentsBoard());
                    } catch (NullPointerException e) {
                        throw new NullPointerException("strategy "+strategy.getName()+
                                " produced a null result when callNextShot() was called.");
                    } catch (RuntimeException e) {
                        String message = "strategy "+strategy.getName()+
                                         " produced an invalid result from callNextShot():\n"+e.getMessage();
                        System.out.println(message);
                        // Swaps back to my view before printing, so the dump always lists the
                        // boards the same way.
                        if (strategy != me) { state.swapPlayers(); }
                        System.out.println(state);
                        throw new RuntimeException(message);
                    }
                    // The last attack on the board just fired on gives the cell to mark.
                    int x = state.getOpponentsBoard().getLastAttackX();
                    int y = state.getOpponentsBoard().getLastAttackY();
                    System.out.println(strategy.getName()+" fires at ("+x+", "+y+"): "+
                   		state.getOpponentsBoard().getStatusAt(x, y));
                    switch(state.getOpponentsBoard().getStatusAt(x, y)) {
                    // My shots land on the top grid (y + 1) and the opponent's on the lower grid
                    // (y + 12).
                    case HIT: addObject(new Hit(), x+1, y+1+(strategy == me ? 0 : 11)); break;
                    case MISS: addObject(new Miss(), x+1, y+1+(strategy == me ? 0 : 11)); break;
                    }
                    // A win ends the round at once, so the other strategy does not fire again.
                    if (state.getOpponentsBoard().areAllShipsSunk()) {
                        winner = strategy;
                        showingScore = true;
                        turnsToShow = 100;
                        if (strategy == opponent) {
                            // Restores my view, since the winning opponent fired with the boards
                            // swapped.
                            state.swapPlayers();
                            opponentScore++;
                        } else {
                            myScore++;
                        }
                        if (myScoreText == null) {
                            myScoreText = new TextShape("Score: "+myScore);
                            myScoreText.setTypeSize(12);
                            myScoreText.setColor(Color.black);
                            myScoreText.add(this, 10, 11);
                        } else {
                            myScoreText.setText("Score: "+myScore);
                        }
                        if (opponentScoreText == null) {
                            opponentScoreText = new TextShape("Score: "+opponentScore);
                            opponentScoreText.setTypeSize(12);
                            opponentScoreText.setColor(Color.black);
                            opponentScoreText.add(this, 10, 0);
                        } else {
                            opponentScoreText.setText("Score: "+opponentScore);
                        }
                        
                        // Leaving the loop here skips the trailing swap, and each branch above has
                        // already left state on my view.
                        break;
                    } else if (!opponentFirst) { 
                        state.swapPlayers(); 
                    }
                }
                // The round counter only advances for rounds that end without a winner.
                if (!showingScore) {
                    state.roundCompleted();
                }
            }        
        }
    }
}
