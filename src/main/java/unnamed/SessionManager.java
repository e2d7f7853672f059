package unnamed;

import java.io.Serializable;

/**
 * The app's current session: the signed-in profile and account, the rental contract with its
 * return info, and the reservation being built.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private Serializable currentProfile;
    private Serializable currentAccount;
    private Serializable currentContract;
    private RentalReturnInfo currentReturnInfo;
    private final ReservationState reservationState = new ReservationState();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Serializable getCurrentProfile() {
        return currentProfile;
    }

    public void setCurrentProfile(Serializable currentProfile) {
        this.currentProfile = currentProfile;
    }

    public Serializable getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(Serializable currentAccount) {
        this.currentAccount = currentAccount;
    }

    public Serializable getCurrentContract() {
        return currentContract;
    }

    public void setCurrentContract(Serializable currentContract) {
        this.currentContract = currentContract;
    }

    public RentalReturnInfo getCurrentReturnInfo() {
        return currentReturnInfo;
    }

    public void setCurrentReturnInfo(RentalReturnInfo currentReturnInfo) {
        this.currentReturnInfo = currentReturnInfo;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    /** The reservation being built in this session. */
    public static class ReservationState {

        private String selectedDeal;

        /** The deal chosen for the reservation, or null when there is none. */
        public String getSelectedDeal() {
            return selectedDeal;
        }

        public void setSelectedDeal(String selectedDeal) {
            this.selectedDeal = selectedDeal;
        }

        private Driver pickupLocation;

        /** Where the reservation is picked up, or null before a pickup location is chosen. */
        public Driver getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(Driver pickupLocation) {
            this.pickupLocation = pickupLocation;
        }
    }
}
