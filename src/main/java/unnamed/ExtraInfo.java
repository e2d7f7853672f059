package unnamed;

import java.io.Serializable;

/**
 * Extra notes that come with an arrival, shown on its summary.
 */
public class ExtraInfo implements Serializable {

    private final String text;

    public ExtraInfo(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
