package unnamed;

import java.io.Serializable;

/**
 * A rental location's policy: its name and its full text.
 */
public class LocationPolicy implements Serializable {

    private final String name;
    private final String description;

    public LocationPolicy(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
