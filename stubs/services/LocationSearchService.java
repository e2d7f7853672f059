// Stand-in for the company's location search server (the app names no server API): finds rental
// locations by query and by id over the location records it is given.
package services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Driver;

public class LocationSearchService {

    private static final LocationSearchService INSTANCE = new LocationSearchService();

    private final Map<String, Driver> locations = new LinkedHashMap<>();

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

    /** The locations whose name, brand or id contains the query, ignoring case; none for a blank query. */
    public List<Driver> search(String query) {
        List<Driver> found = new ArrayList<>();
        String wanted = query.trim().toLowerCase(Locale.ROOT);
        if (wanted.isEmpty()) {
            return found;
        }
        for (Driver location : locations.values()) {
            String text = (location.getName() + " " + location.getBrand() + " " + location.getId()).toLowerCase(Locale.ROOT);
            if (text.contains(wanted)) {
                found.add(location);
            }
        }
        return found;
    }

    /** The location with this id, or null. */
    public Driver findById(String id) {
        return locations.get(id);
    }
}
