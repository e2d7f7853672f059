package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * What is known about how a rental is returned.
 */
public class RentalReturnInfo implements Serializable {

    private final boolean loyaltyUsed;

    public RentalReturnInfo(boolean loyaltyUsed) {
        this.loyaltyUsed = loyaltyUsed;
    }

    public boolean isLoyaltyUsed() {
        return loyaltyUsed;
    }

    private String ticketNumber;
    private Date returnDate;
    private LocationInfo pickupLocation;
    private LocationInfo returnLocation;

    /** A rental's return: its ticket, when and where it is returned, and where it was picked up. */
    public RentalReturnInfo(boolean loyaltyUsed, String ticketNumber, Date returnDate,
            LocationInfo pickupLocation, LocationInfo returnLocation) {
        this(loyaltyUsed);
        this.ticketNumber = ticketNumber;
        this.returnDate = returnDate;
        this.pickupLocation = pickupLocation;
        this.returnLocation = returnLocation;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public LocationInfo getPickupLocation() {
        return pickupLocation;
    }

    public LocationInfo getReturnLocation() {
        return returnLocation;
    }
}
