package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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
    private final List<SearchPlace> recentSearches = new ArrayList<>();
    private boolean savingRecentSearches = true;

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

    /** The places searched around, the latest first. */
    public List<SearchPlace> getRecentSearches() {
        return recentSearches;
    }

    /** The user's choice whether searched places are kept as recent searches; on unless turned off. */
    public boolean isSavingRecentSearches() {
        return savingRecentSearches;
    }

    public void setSavingRecentSearches(boolean savingRecentSearches) {
        this.savingRecentSearches = savingRecentSearches;
    }

    private boolean inFlow;

    /** Whether a flow that works on the session's rental (modify return) is under way. */
    public boolean isInFlow() {
        return inFlow;
    }

    public void setInFlow(boolean inFlow) {
        this.inFlow = inFlow;
    }

    /** Ends the session: its profile, account, contract, return info, reservation and flow are dropped. */
    public void clear() {
        currentProfile = null;
        currentAccount = null;
        currentContract = null;
        currentReturnInfo = null;
        reservationState.setSelectedDeal(null);
        reservationState.setInReservationFlow(false);
        reservationState.setPickupLocation(null);
        currentSession.setReservation(null);
        inFlow = false;
    }

    /** The reservation being built in this session. */
    public static class ReservationState {

        private String selectedDeal;
        private boolean inReservationFlow;

        /** Whether a reservation is being built, so a picked location goes into it. */
        public boolean isInReservationFlow() {
            return inReservationFlow;
        }

        public void setInReservationFlow(boolean inReservationFlow) {
            this.inReservationFlow = inReservationFlow;
        }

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

    private final CurrentSession currentSession = new CurrentSession();

    public CurrentSession getCurrentSession() {
        return currentSession;
    }

    /** The rental in hand in this session: the reservation being checked in, or null. */
    public static class CurrentSession {

        private Reservation reservation;

        public Reservation getReservation() {
            return reservation;
        }

        public void setReservation(Reservation reservation) {
            this.reservation = reservation;
        }
    }
}
