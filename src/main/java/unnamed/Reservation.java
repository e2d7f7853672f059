/*
 * A serializable value that holds a reservation's confirmation number, pickup location, return
 * info and the id of its original return location. The constructor stores these four values and
 * the getters return them.
 */
package unnamed;

import java.io.Serializable;

/**
 * A reservation: where it is picked up, how it is returned, and its confirmation number.
 */
public class Reservation implements Serializable {

    private final String confirmationNumber;
    private final LocationInfo pickupLocation;
    private final RentalReturnInfo rentalReturnInfo;
    /**
     * This is a string id, while the return location inside rentalReturnInfo is a LocationInfo.
     * Nothing in this class keeps the two matched.
     */
    private final String originalReturnLocationId;

    public Reservation(String confirmationNumber, LocationInfo pickupLocation,
            RentalReturnInfo rentalReturnInfo, String originalReturnLocationId) {
        this.confirmationNumber = confirmationNumber;
        this.pickupLocation = pickupLocation;
        this.rentalReturnInfo = rentalReturnInfo;
        this.originalReturnLocationId = originalReturnLocationId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public LocationInfo getPickupLocation() {
        return pickupLocation;
    }

    public RentalReturnInfo getRentalReturnInfo() {
        return rentalReturnInfo;
    }

    public String getOriginalReturnLocationId() {
        return originalReturnLocationId;
    }
}
