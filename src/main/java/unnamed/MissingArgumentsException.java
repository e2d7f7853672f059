package unnamed;

/**
 * A screen was launched without the arguments it needs.
 */
public class MissingArgumentsException extends Exception {

    public MissingArgumentsException() {
        super("Missing launch arguments");
    }
}
