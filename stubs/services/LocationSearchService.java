// Stand-in for the company's location search server (the app names no server API): finds rental
// locations by query and by id, and airports, countries and places by query, over the records it
// is given.
package services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import unnamed.Airport;
import unnamed.Country;
import unnamed.Driver;
import unnamed.SearchPlace;

public class LocationSearchService {

    private static final LocationSearchService INSTANCE = new LocationSearchService();

    private final Map<String, Driver> locations = new LinkedHashMap<>();
    private final List<Airport> airports = new ArrayList<>();
    private final List<Country> countries = new ArrayList<>();
    private final List<SearchPlace> places = new ArrayList<>();

    public static LocationSearchService getInstance() {
        return INSTANCE;
    }

    /** Replaces the records searched with these locations. */
    public void setLocations(Collection<Driver> records) {
        locations.clear();
        for (Driver location : records) {
            locations.put(location.getId(), location);
        }
    }

    /** Replaces the airports, countries and places searched with these. */
    public void setPlaces(Collection<Airport> airports, Collection<Country> countries, Collection<SearchPlace> places) {
        this.airports.clear();
        this.airports.addAll(airports);
        this.countries.clear();
        this.countries.addAll(countries);
        this.places.clear();
        this.places.addAll(places);
    }

    /** The locations whose name, brand or id contains the query, ignoring case; none for a blank query. */
    public List<Driver> search(String query) {
        return find(locations.values(), location -> location.getName() + " " + location.getBrand() + " " + location.getId(), query);
    }

    /** The airports whose name contains the query, by the same rule. */
    public List<Airport> searchAirports(String query) {
        return find(airports, Airport::getName, query);
    }

    /** The countries whose name or code contains the query, by the same rule. */
    public List<Country> searchCountries(String query) {
        return find(countries, country -> country.getName() + " " + country.getCode(), query);
    }

    /** The places whose name contains the query, by the same rule. */
    public List<SearchPlace> searchPlaces(String query) {
        return find(places, SearchPlace::getName, query);
    }

    private static <T> List<T> find(Collection<T> records, Function<T, String> text, String query) {
        List<T> found = new ArrayList<>();
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) {
            return found;
        }
        for (T record : records) {
            if (text.apply(record).toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The location with this id, or null. */
    public Driver findById(String id) {
        return locations.get(id);
    }
}
