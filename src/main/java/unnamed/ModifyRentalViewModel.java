package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import services.RentalService;

/**
 * Holds a rental's return being modified (the rental, its locations, the new return location and
 * dates) and the timed session the modification runs in: a warning before the session ends, then
 * the timeout, handed to the subscribed screen. The modification is confirmed once the rental
 * service accepted this screen's submission. Each change of a holder is reported, so the
 * screen's reactions run.
 */
public class ModifyRentalViewModel extends BaseViewModel {

    /** How long a session lasts, and how long before its end the warning comes, in seconds. */
    static final int SESSION_SECONDS = 15 * 60;
    static final int WARNING_SECONDS = 60;

    static final String NOT_FOUND = "We could not find this rental.";

    public final MutableLiveData<Fragment> fragmentEvents = new MutableLiveData<>();
    public final MutableLiveData<String> dialogEvents = new MutableLiveData<>();
    public final MutableLiveData<PaymentMethodInfo> declinedPaymentMethod = new MutableLiveData<>();

    private final Managers managers = new Managers();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ModifyView view;
    private final Runnable warning = () -> {
        if (view != null) {
            view.onTimeoutWarning(WARNING_SECONDS);
        }
    };
    private final Runnable timeout = () -> {
        if (view != null) {
            view.onTimeout();
        } else {
            managers.redirectState.pending = true;
        }
    };

    private String workflowId;
    private int flowType;
    private Boolean selectedCorporateType;
    private Driver newReturnLocation;
    private RentalReturnInfo rental;
    private LocationInfo returnLocation;
    private LocationInfo pickupLocation;
    private Date scheduledDateIn;
    private Date scheduledDateOut;
    private RentalReturnInfo modifiedRental;
    private boolean committed;
    private boolean accepted;

    public ModifyRentalViewModel() {
        fragmentEvents.observeForever(value -> notifyChange(new EventArgs()));
        dialogEvents.observeForever(value -> notifyChange(new EventArgs()));
        declinedPaymentMethod.observeForever(value -> notifyChange(new EventArgs()));
    }

    /** The session's state, and a timeout that came while no screen was subscribed. */
    public static class Managers {

        private final RedirectState redirectState = new RedirectState();
        private final SessionState sessionState = new SessionState();

        public RedirectState getRedirectState() {
            return redirectState;
        }

        public SessionState getSessionState() {
            return sessionState;
        }
    }

    public static class RedirectState {

        private boolean pending;

        public boolean isPending() {
            return pending;
        }
    }

    /** Active from the start of a session with a rental until it is cancelled. */
    public static class SessionState {

        private boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public Managers getManagers() {
        return managers;
    }

    /** Starts the session for the rental, under the restored workflow id or a new one. */
    public void initialize() {
        if (rental != null) {
            if (workflowId == null) {
                workflowId = UUID.randomUUID().toString();
            }
            managers.sessionState.active = true;
            extendSession();
        }
    }

    public void subscribe(ModifyView view, ModifyListener listener) {
        this.view = view;
    }

    /** The screen gets the timeout that came while it was away. */
    public void handlePendingRedirect(ModifyView view) {
        managers.redirectState.pending = false;
        view.onTimeout();
    }

    /** The screen stops getting the session's warning and timeout. */
    public void pauseSession() {
        view = null;
    }

    /** The session runs its full time again from now. */
    public void extendSession() {
        if (managers.sessionState.active) {
            handler.removeCallbacks(warning);
            handler.removeCallbacks(timeout);
            handler.postDelayed(warning, (SESSION_SECONDS - WARNING_SECONDS) * 1000L);
            handler.postDelayed(timeout, SESSION_SECONDS * 1000L);
        }
    }

    public void cancelSession() {
        managers.sessionState.active = false;
        handler.removeCallbacks(warning);
        handler.removeCallbacks(timeout);
    }

    /** The screen is gone: the session's warning and timeout go with it. */
    @Override
    public void onCleared() {
        cancelSession();
        view = null;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setSelectedCorporateType(Boolean selectedCorporateType) {
        this.selectedCorporateType = selectedCorporateType;
    }

    /** The new return location. */
    public void setNewReturnLocation(Driver newReturnLocation) {
        this.newReturnLocation = newReturnLocation;
    }

    public void setRental(RentalReturnInfo rental) {
        this.rental = rental;
    }

    public void setReturnLocation(LocationInfo returnLocation) {
        this.returnLocation = returnLocation;
    }

    public void setPickupLocation(LocationInfo pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    /** The new return day. */
    public void setScheduledDateIn(Date scheduledDateIn) {
        this.scheduledDateIn = scheduledDateIn;
    }

    /** The new return time of day. */
    public void setScheduledDateOut(Date scheduledDateOut) {
        this.scheduledDateOut = scheduledDateOut;
    }

    /** The rental service accepted this submission and holds the return as confirmed, and it is not committed yet. */
    public boolean isConfirmed() {
        return accepted && !committed && shouldReturnToMain();
    }

    /** Once the return is confirmed, the screens before this one show the old return. */
    public boolean shouldReturnToMain() {
        RentalService.Record record = rental == null ? null : RentalService.getInstance().findByTicket(rental.getTicketNumber());
        return record != null && record.returnConfirmed;
    }

    /** The rental becomes the modified one: returned at the new location, day and time. */
    public void commitModification() {
        committed = true;
        modifiedRental = getNewReturn();
    }

    /** The rental with its new return (location, day and time); null without a rental. */
    public RentalReturnInfo getNewReturn() {
        return rental == null ? null : new RentalReturnInfo(rental.isLoyaltyUsed(), rental.getTicketNumber(), scheduledReturn(),
                pickupLocation, newReturnLocation != null ? new LocationInfo(newReturnLocation.getName()) : returnLocation);
    }

    /** The rental the rental service holds, with the new return, goes to the screen's summary. */
    public void loadModifiedRental() {
        if (findRecord() != null) {
            view.onRentalLoaded(getNewReturn());
        }
    }

    /**
     * Submits the new return to the rental service. Accepted, the service keeps it and confirms the
     * return, and the change is reported; declined, the rental's payment method is.
     */
    public void submitModification() {
        RentalService.Record record = findRecord();
        if (record == null) {
            return;
        }
        RentalReturnInfo newReturn = getNewReturn();
        if (RentalService.getInstance().modifyReturn(record, String.valueOf(newReturn.getReturnLocation()), newReturn.getReturnDate())) {
            accepted = true;
            notifyChange(new EventArgs());
        } else {
            declinedPaymentMethod.setValue(record.paymentMethod);
        }
    }

    /** The rental service's record of the rental; when it holds none, the user is told. */
    private RentalService.Record findRecord() {
        RentalService.Record record = RentalService.getInstance().findByTicket(rental.getTicketNumber());
        if (record == null) {
            dialogEvents.setValue(NOT_FOUND);
        }
        return record;
    }

    public RentalReturnInfo getOriginalRental() {
        return rental;
    }

    /** Null until the modification is committed. */
    public RentalReturnInfo getModifiedRental() {
        return modifiedRental;
    }

    /** The modified rental is returned before the original return date. */
    public boolean isTripShortened() {
        return modifiedRental != null && modifiedRental.getReturnDate() != null && rental.getReturnDate() != null
                && modifiedRental.getReturnDate().before(rental.getReturnDate());
    }

    /** The session's contract for a corporate rental (the corporate type chosen, else the flow type's); else null. */
    public Serializable getContractDetails() {
        boolean corporate = selectedCorporateType != null ? selectedCorporateType : flowType == RentalDetails.FLOW_CORPORATE;
        return corporate ? SessionManager.getInstance().getCurrentContract() : null;
    }

    private Date scheduledReturn() {
        if (scheduledDateIn == null || scheduledDateOut == null) {
            return scheduledDateIn;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(scheduledDateIn);
        Calendar time = Calendar.getInstance();
        time.setTime(scheduledDateOut);
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        return day.getTime();
    }
}
