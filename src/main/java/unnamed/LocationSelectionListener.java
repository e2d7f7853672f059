package unnamed;

/**
 * What a screen does with a pick among the location search results: a location, its details, an
 * airport, a country, or a place (null for the current position).
 */
public interface LocationSelectionListener {

    void onLocationSelected(Driver location);

    void onLocationDetailsSelected(Driver location);

    void onAirportSelected(Airport airport);

    void onCountrySelected(Country country);

    void onPlaceSelected(SearchPlace place);
}
