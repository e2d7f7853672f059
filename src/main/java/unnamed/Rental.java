package unnamed;

import java.io.Serializable;

/**
 * One of the customer's rentals: its ticket, driver, return location and whether its return is
 * confirmed.
 */
public class Rental implements Serializable {

    private final String ticketNumber;
    private final String driverName;
    private final String returnLocation;
    private final boolean returned;

    public Rental(String ticketNumber, String driverName, String returnLocation, boolean returned) {
        this.ticketNumber = ticketNumber;
        this.driverName = driverName;
        this.returnLocation = returnLocation;
        this.returned = returned;
    }

    public boolean isReturned() {
        return returned;
    }

    @Override
    public String toString() {
        return ticketNumber + " " + driverName + ", return at " + returnLocation + (returned ? " (returned)" : "");
    }
}
