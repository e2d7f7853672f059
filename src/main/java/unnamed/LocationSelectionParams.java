/*
 * Keeps the dates, times and filters handed to its constructor, and each has-method reports
 * whether one of them is present.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * A picked location with the dates, times and filters that go with it; tells which are present.
 */
public class LocationSelectionParams {

    /**
     * Final and possibly null; a null field means the value is absent.
     */
    private final Date pickupDate;
    private final Date returnDate;
    private final Date pickupTime;
    private final Date returnTime;
    private final Serializable filters;

    /**
     * A null argument makes its matching has-method return false.
     */
    public LocationSelectionParams(Driver location, Date pickupDate, Date returnDate, Date pickupTime,
            Date returnTime, int flowType, Serializable filters) {
        this.pickupDate = pickupDate;
        this.returnDate = returnDate;
        this.pickupTime = pickupTime;
        this.returnTime = returnTime;
        this.filters = filters;
    }

    /**
     * For example, a pickup date with a null pickup time gives true here and false from
     * hasPickupTime.
     */
    public boolean hasPickupDate() {
        return pickupDate != null;
    }

    public boolean hasPickupTime() {
        return pickupTime != null;
    }

    public boolean hasReturnDate() {
        return returnDate != null;
    }

    public boolean hasReturnTime() {
        return returnTime != null;
    }

    public boolean hasFilters() {
        return filters != null;
    }
}
