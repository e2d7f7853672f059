package unnamed;

import java.io.Serializable;

/**
 * A rental location as a reservation names it.
 */
public class LocationInfo implements Serializable {

    private final String name;

    public LocationInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
