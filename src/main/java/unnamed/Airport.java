/*
 * An immutable pair of a display name and coordinates, set once in the constructor and returned as
 * they are.
 */
package unnamed;

/**
 * An airport offered among the search results.
 */
public class Airport {

    private final String name;
    private final Coordinates coordinates;

    public Airport(String name, Coordinates coordinates) {
        this.name = name;
        this.coordinates = coordinates;
    }

    public String getName() {
        return name;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
