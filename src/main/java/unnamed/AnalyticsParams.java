package unnamed;

import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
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

    /** A payment method shown on a page ("screen/state"). */
    public static Map<String, String> paymentMethod(String page, String paymentType, String alias) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("payment.page", page);
        params.put("payment.type", paymentType);
        params.put("payment.alias", alias);
        return params;
    }

    /** A rental's ticket and return; nothing for no rental. */
    public static Map<String, String> rental(RentalReturnInfo rental) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rental != null) {
            params.put("rental.ticket", rental.getTicketNumber());
            params.put("rental.returnDate", String.valueOf(rental.getReturnDate()));
            params.put("rental.returnLocation", String.valueOf(rental.getReturnLocation()));
        }
        return params;
    }

    public static Map<String, String> custom(String key, String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(key, value);
        return params;
    }

    public static Map<String, String> process(EHIAnalytics.Process process) {
        return custom("process", process.adobeProcess);
    }

    /** A rental's return before and after its modification, and the contract it is on. */
    public static Map<String, String> modifyRental(RentalReturnInfo original, RentalReturnInfo modified, Serializable contract) {
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : rental(original).entrySet()) {
            params.put("modify.original." + entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : rental(modified).entrySet()) {
            params.put("modify.new." + entry.getKey(), entry.getValue());
        }
        params.put("modify.contract", String.valueOf(contract));
        return params;
    }

    /** The filters chosen on the vehicle filter list: categories, values and their counts. */
    public static Map<String, String> filterDictionary(List<String> categories, List<String> values, int resultCount, int totalCount) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("filter.categories", String.join(",", categories));
        params.put("filter.values", String.join(",", values));
        params.put("filter.resultCount", String.valueOf(resultCount));
        params.put("filter.totalCount", String.valueOf(totalCount));
        return params;
    }

    /** The reservation's pickup location and return info; either may be missing. */
    public static Map<String, String> reservationDictionary(Driver pickupLocation, RentalReturnInfo returnInfo) {
        Map<String, String> params = new LinkedHashMap<>();
        if (pickupLocation != null) {
            params.put("reservation.pickup.id", pickupLocation.getId());
            params.put("reservation.pickup.name", pickupLocation.getName());
        }
        if (returnInfo != null) {
            params.putAll(forReturnInfo(returnInfo));
        }
        return params;
    }
}
