package unnamed;

/**
 * A place (a city, an address) offered among the search results.
 */
public class SearchPlace {

    private final String name;
    private final Coordinates coordinates;

    public SearchPlace(String name, Coordinates coordinates) {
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
