package unnamed;

import java.util.ArrayList;
import java.util.List;

import services.RentalService;

/**
 * State behind My Rentals: where it was opened from, and the customer's rentals, handed in by the
 * launcher or looked up in the rental service. The customer is the signed-in user, else the guest.
 */
public class MyRentalsViewModel extends BaseViewModel {

    /** How the main screen shows the rentals. */
    public enum DisplayMode {
        NO_RENTALS, ACTIVE_RENTAL, PAST_RENTALS
    }

    private final Managers managers = new Managers();
    private String launchSource;
    private List<Rental> initialData;
    private List<Rental> rentals = new ArrayList<>();

    public Managers getManagers() {
        return managers;
    }

    public void setLaunchSource(String launchSource) {
        this.launchSource = launchSource;
    }

    public void setInitialData(List<Rental> initialData) {
        this.initialData = initialData;
    }

    public void loadFromInitialData() {
        rentals = new ArrayList<>(initialData);
        notifyChange(new EventArgs());
    }

    public void loadData() {
        rentals = new ArrayList<>();
        for (RentalService.Record record : RentalService.getInstance().findByCustomer(UserAccount.customerId())) {
            rentals.add(new Rental(record.ticketNumber, record.firstName + " " + record.lastName,
                    record.returnLocation, record.returnConfirmed));
        }
        notifyChange(new EventArgs());
    }

    public ArrayList<Rental> getRentals() {
        return new ArrayList<>(rentals);
    }

    public boolean hasRentals() {
        return !rentals.isEmpty();
    }

    public DisplayMode getDisplayMode() {
        if (rentals.isEmpty()) {
            return DisplayMode.NO_RENTALS;
        }
        for (Rental rental : rentals) {
            if (!rental.isReturned()) {
                return DisplayMode.ACTIVE_RENTAL;
            }
        }
        return DisplayMode.PAST_RENTALS;
    }

    /** The session that holds the rental being worked on, and the customer's rentals. */
    public static class Managers {

        private final RentalManager rentalManager = new RentalManager();

        public SessionManager getRentalSession() {
            return SessionManager.getInstance();
        }

        public RentalManager getRentalManager() {
            return rentalManager;
        }
    }

    public static class RentalManager {

        /** Whether the customer has a rental whose return is not confirmed yet. */
        public boolean hasActiveRental() {
            for (RentalService.Record record : RentalService.getInstance().findByCustomer(UserAccount.customerId())) {
                if (!record.returnConfirmed) {
                    return true;
                }
            }
            return false;
        }
    }
}
