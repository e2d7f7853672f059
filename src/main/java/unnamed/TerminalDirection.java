package unnamed;

import java.io.Serializable;

/**
 * One step of the directions from an airport terminal to the rental counter.
 */
public class TerminalDirection implements Serializable {

    private final String text;

    public TerminalDirection(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
