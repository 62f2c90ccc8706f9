package student.micro;

/**
 * Stand-in for the micro-world engine's Actor, which no registry serves. It draws nothing: it
 * checks that its image loads, and knows the world it was added to.
 */
public class Actor {
    /** The world this actor is on, or null */
    World world;

    /** Sets the image, images/NAME on the classpath. */
    public void setImage(String name) {
        World.loadImage(name);
    }

    /** Turns the image; the stand-in draws nothing, so it keeps no rotation. */
    public void setRotation(int rotation) {
    }

    /** Takes this actor off its world. */
    public void remove() {
        if (world != null) {
            world.actors.remove(this);
            world = null;
        }
    }
}
