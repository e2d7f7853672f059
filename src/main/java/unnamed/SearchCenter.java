package unnamed;

import java.io.Serializable;

/**
 * The point a location search is centred on.
 */
public class SearchCenter implements Serializable {

    private final Coordinates coordinates;

    public SearchCenter(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public String toString() {
        return String.valueOf(coordinates);
    }
}
