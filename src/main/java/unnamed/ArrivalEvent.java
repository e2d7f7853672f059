package unnamed;

/**
 * Something that happened in the arrival flow; the error screen shows the one that failed.
 */
public class ArrivalEvent {

    private final String message;

    public ArrivalEvent(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
