package student.util;

/** Stand-in for the helper library's Random, which no registry serves: one shared generator. */
public class Random extends java.util.Random {
    private static final Random GENERATOR = new Random();

    /** Retrieves the one shared generator */
    public static Random generator() {
        return GENERATOR;
    }
}
