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

    @Override
    public String toString() {
        return ticketNumber + "\n" + driverName + "\n" + returnLocation + "\n" + returnDate;
    }
}
