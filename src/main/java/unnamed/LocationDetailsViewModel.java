/*
 * Holds the location details screen's state in plain fields that stay null or false until set,
 * adding to what LocationSelectionViewModel shares with the search screen. The location and its id
 * are kept apart, and each pickup and return is split into a date and a separate time-of-day Date.
 */
package unnamed;

import java.util.Date;

/**
 * State of the location details screen: the location (or its id), the dates and times carried
 * along, and whether a reservation is being built.
 */
public class LocationDetailsViewModel extends LocationSelectionViewModel {

    /**
     * Separate from the inherited selected location; setting it here reports no change, unlike
     * selectLocation.
     */
    private Driver location;
    private String locationId;
    /**
     * A day, paired with pickupTime for the time of day; the return uses the same split.
     */
    private Date pickupDate;
    private Date pickupTime;
    private Date returnDate;
    private Date returnTime;
    /**
     * False until set.
     */
    private boolean inReservationFlow;

    public Driver getLocation() {
        return location;
    }

    public void setLocation(Driver location) {
        this.location = location;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Date getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(Date pickupTime) {
        this.pickupTime = pickupTime;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public Date getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
    }

    public boolean isInReservationFlow() {
        return inReservationFlow;
    }

    public void setInReservationFlow(boolean inReservationFlow) {
        this.inReservationFlow = inReservationFlow;
    }
}
