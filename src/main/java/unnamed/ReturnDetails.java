package unnamed;

import java.io.Serializable;
import java.util.Date;

import services.RentalService;

/**
 * A rental's return as the rental service holds it: ticket, driver, and where and when it is
 * returned.
 */
public class ReturnDetails implements Serializable {

    private final String ticketNumber;
    private final String driverName;
    private final String returnLocation;
    private final Date returnDate;

    public ReturnDetails(RentalService.Record record) {
        ticketNumber = record.ticketNumber;
        driverName = record.firstName + " " + record.lastName;
        returnLocation = record.returnLocation;
        returnDate = record.returnDate;
    }

    /** The rental of this return, as the rental details screen is handed it. */
    public RentalDetails getRentalDetails() {
        return new RentalDetails(new RentalReturnInfo(false, ticketNumber, returnDate, null, new LocationInfo(returnLocation)), null, null, null);
    }

    @Override
    public String toString() {
        return ticketNumber + "\n" + driverName + "\n" + returnLocation + "\n" + returnDate;
    }
}
