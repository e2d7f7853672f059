package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data that goes with an analytics hit, one factory per kind of hit.
 */
public class AnalyticsParams {

    private AnalyticsParams() {
    }

    /** A picked location, with the query that found it and the search mode it was found in. */
    public static Map<String, String> forLocation(String query, Driver location, int searchMode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("search.query", query);
        params.put("search.mode", String.valueOf(searchMode));
        params.put("location.id", location.getId());
        params.put("location.name", location.getName());
        params.put("location.brand", location.getBrand());
        return params;
    }

    public static Map<String, String> forReturnInfo(RentalReturnInfo returnInfo) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("return.loyaltyUsed", String.valueOf(returnInfo.isLoyaltyUsed()));
        return params;
    }

    /** A picked country, with the query that found it and the search mode it was found in. */
    public static Map<String, String> forCountry(String query, Country country, int searchMode) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("search.query", query);
        params.put("search.mode", String.valueOf(searchMode));
        params.put("country.code", country.getCode());
        params.put("country.name", country.getName());
        return params;
    }

    /** The reservation's confirmation number and pickup location; none for no reservation. */
    public static Map<String, String> fromReservation(Reservation reservation) {
        Map<String, String> params = new LinkedHashMap<>();
        if (reservation != null) {
            params.put("reservation.confirmationNumber", reservation.getConfirmationNumber());
            params.put("reservation.pickupLocation", String.valueOf(reservation.getPickupLocation()));
        }
        return params;
    }
}
