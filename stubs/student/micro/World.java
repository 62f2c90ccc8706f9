package student.micro;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the micro-world engine's World, which no registry serves. It draws nothing: it
 * checks that images load, keeps the actors placed on it, prints text on standard output, and
 * calls act() again and again between start() and stop().
 */
public class World {
    /** The actors on this world, in the order they were added */
    final List<Actor> actors = new ArrayList<Actor>();
    private boolean running;

    /** Creates a world of width x height cells, each cellSize pixels wide; the stand-in keeps no
     * picture, so the sizes are not used. */
    public World(int width, int height, int cellSize) {
    }

    /** Loads images/NAME from the classpath.
     * @throws IllegalArgumentException naming the file when it is missing
     */
    static BufferedImage loadImage(String name) {
        URL url = World.class.getResource("/images/" + name);
        if (url == null) {
            throw new IllegalArgumentException("Image images/" + name + " is missing.");
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sets the background image, images/NAME on the classpath. */
    public void setBackground(String name) {
        loadImage(name);
    }

    /** Sets the order in which actors of these classes are painted, first on top; the stand-in
     * draws nothing, so it keeps no order. */
    public void setPaintOrder(Class<?>... classes) {
    }

    /** Shows text at a cell; the stand-in prints it and the cell. Null clears the cell's text. */
    public void showText(String text, int x, int y) {
        if (text != null) {
            System.out.println("Text at (" + x + ", " + y + "): " + text);
        }
    }

    /** Puts an actor on this world at the given cell. */
    public void addObject(Actor actor, int x, int y) {
        actors.add(actor);
        actor.world = this;
    }

    /** Retrieves the actors of the given class.
     * @return a new list, so the caller may remove actors while walking it
     */
    public <A> List<A> getObjects(Class<A> cls) {
        List<A> result = new ArrayList<A>();
        for (Actor actor : actors) {
            if (cls.isInstance(actor)) {
                result.add(cls.cast(actor));
            }
        }
        return result;
    }

    /** Called again and again while the world runs; does nothing here. */
    public void act() {
    }

    /** Calls act() again and again until stop() is called, then returns. */
    public void start() {
        running = true;
        while (running) {
            act();
        }
    }

    /** Makes start() return after the current act(). */
    public void stop() {
        running = false;
    }
}
