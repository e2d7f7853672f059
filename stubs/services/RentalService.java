// Stand-in for the company's rental service (a server the app can't reach here; the code names no
// API for it): keeps the rental records it is given in memory and looks them up for real.
package services;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PaymentMethodInfo;

public final class RentalService {

    /** One rental as the service knows it. */
    public static final class Record {
        public final String ticketNumber;
        public final String firstName;
        public final String lastName;
        /** The signed-in user's or the guest's id the rental belongs to; null when it has none. */
        public final String customerId;
        /** An unauthenticated rental that was saved for later. */
        public final boolean saved;
        public String returnLocation;
        public Date returnDate;
        public boolean returnConfirmed;
        /** The rental's payment method, and whether it is authorised for a change of the rental. */
        public PaymentMethodInfo paymentMethod;
        public boolean paymentAuthorized;

        public Record(String ticketNumber, String firstName, String lastName, String customerId,
                boolean saved, String returnLocation, Date returnDate) {
            this.ticketNumber = ticketNumber;
            this.firstName = firstName;
            this.lastName = lastName;
            this.customerId = customerId;
            this.saved = saved;
            this.returnLocation = returnLocation;
            this.returnDate = returnDate;
        }

        boolean isNamed(String first, String last) {
            return first != null && last != null && first.trim().equalsIgnoreCase(firstName)
                    && last.trim().equalsIgnoreCase(lastName);
        }
    }

    private static final RentalService INSTANCE = new RentalService();

    private final List<Record> records = new ArrayList<>();

    public static RentalService getInstance() {
        return INSTANCE;
    }

    public void add(Record record) {
        records.add(record);
    }

    public void clear() {
        records.clear();
    }

    /** A customer's rentals, in the order they were added. */
    public List<Record> findByCustomer(String customerId) {
        List<Record> found = new ArrayList<>();
        for (Record record : records) {
            if (customerId != null && customerId.equals(record.customerId)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The rentals of the named driver (names match without regard to case). */
    public List<Record> findByName(String firstName, String lastName) {
        List<Record> found = new ArrayList<>();
        for (Record record : records) {
            if (record.isNamed(firstName, lastName)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The saved, or unsaved, rental with this ticket and driver; null when there is none. */
    public Record find(String firstName, String lastName, String ticketNumber, boolean saved) {
        for (Record record : findByName(firstName, lastName)) {
            if (record.saved == saved && record.ticketNumber.equals(ticketNumber)) {
                return record;
            }
        }
        return null;
    }

    public Record findByTicket(String ticketNumber) {
        for (Record record : records) {
            if (record.ticketNumber.equals(ticketNumber)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Moves the rental's return to this location and date and confirms it, when its payment method
     * is authorised; false when the service declines the payment method.
     */
    public boolean modifyReturn(Record record, String returnLocation, Date returnDate) {
        if (!record.paymentAuthorized) {
            return false;
        }
        record.returnLocation = returnLocation;
        record.returnDate = returnDate;
        record.returnConfirmed = true;
        return true;
    }

    /** The customer's latest rental whose return is confirmed; null when there is none. */
    public Record findConfirmedReturn(String customerId) {
        Record latest = null;
        for (Record record : findByCustomer(customerId)) {
            if (record.returnConfirmed) {
                latest = record;
            }
        }
        return latest;
    }
}
