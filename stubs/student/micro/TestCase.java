package student.micro;

/** Stand-in for the engine's test base class, which no registry serves: JUnit's TestCase. */
public class TestCase extends junit.framework.TestCase {
}
