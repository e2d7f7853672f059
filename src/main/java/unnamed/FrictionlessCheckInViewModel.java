package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The state of one check-in: the rental it was started with, the licence, the identity
 * verification and the payment confirmation. From them it works out the steps still required. It
 * keeps the check-in session: without a touch on the screen for SESSION_SECONDS the screen is
 * warned WARNING_SECONDS before the end, then told it timed out.
 */
public class FrictionlessCheckInViewModel extends BaseViewModel implements UserInteractionListener {

    static final int SESSION_SECONDS = 600;
    static final int WARNING_SECONDS = 60;

    public final MutableLiveData<Boolean> continueRequested = holder(false);
    public final MutableLiveData<Boolean> loading = holder(false);
    /** The next required step once continueCheckIn has worked it out; null when none is left. */
    public final MutableLiveData<CheckInStep> pendingStep = holder(null);
    public final MutableLiveData<Boolean> driversLicenseRequested = holder(false);
    public final MutableLiveData<DriversLicenseAuthStatus> driversLicenseAuthStatus = holder(DriversLicenseAuthStatus.NOT_AUTHENTICATED);
    public final MutableLiveData<DriversLicenseVriStatus> driversLicenseVriStatus = holder(DriversLicenseVriStatus.NOT_VERIFIED);
    /** An error message for the screen to show. */
    public final MutableLiveData<String> errorResponse = holder(null);

    private FrictionlessCheckInCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable evaluation = this::evaluateCheckIn;
    private final Runnable timeoutWarning = () -> callbacks.onSessionTimeoutWarning(WARNING_SECONDS);
    private final Runnable timeout = () -> callbacks.onSessionTimeout();

    private Reservation rentalData;
    private ConfirmationData confirmationData;
    private String phoneNumber;
    private DriversLicense authenticatedDriversLicense;
    private VerificationData pendingVerification;
    private CheckInState checkInState;
    private boolean evaluating;
    private boolean reporting;
    private boolean changedWhileReporting;

    /** A holder whose every new value is reported, so the screen's reactions run. */
    private <V> MutableLiveData<V> holder(V initialValue) {
        MutableLiveData<V> holder = new MutableLiveData<>(initialValue);
        holder.observeForever(value -> reportChange());
        return holder;
    }

    /**
     * A change made while the reactions run (a reaction clearing its own flag) is reported once
     * they are done, so no reaction sees its flag still set from inside itself.
     */
    private void reportChange() {
        if (reporting) {
            changedWhileReporting = true;
            return;
        }
        reporting = true;
        try {
            do {
                changedWhileReporting = false;
                notifyChange(new EventArgs());
            } while (changedWhileReporting);
        } finally {
            reporting = false;
        }
    }

    /**
     * A fresh start: the screen gets the step callbacks and the session starts. The screen comes
     * as a ModifyListener too; check-in calls nothing on it.
     */
    public void registerListeners(FrictionlessCheckInCallbacks callbacks, ModifyListener modifyListener) {
        reattach(callbacks);
    }

    /** The screen (again, after recreation) gets the callbacks, reports its touches, and the session runs. */
    public void reattach(FrictionlessCheckInCallbacks callbacks) {
        this.callbacks = callbacks;
        callbacks.setTouchListener(this);
        restartSession();
    }

    /** A touch keeps the session alive. */
    @Override
    public void onUserInteraction() {
        if (callbacks != null) {
            restartSession();
        }
    }

    private void restartSession() {
        handler.removeCallbacks(timeoutWarning);
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeoutWarning, (SESSION_SECONDS - WARNING_SECONDS) * 1000L);
        handler.postDelayed(timeout, SESSION_SECONDS * 1000L);
    }

    /** Ends the session: no more timeouts or pending work, and the session forgets the rental. */
    public void closeCheckIn() {
        onCleared();
        getSessionManager().getCurrentSession().setReservation(null);
    }

    /** The screen is gone: no more timeouts or pending work, and no callbacks. */
    @Override
    public void onCleared() {
        handler.removeCallbacksAndMessages(null);
        callbacks = null;
    }

    public void setRentalData(Reservation rentalData) {
        this.rentalData = rentalData;
        getSessionManager().getCurrentSession().setReservation(rentalData);
    }

    /** The reservation checked in. */
    public Reservation getReservationSummary() {
        return rentalData;
    }

    public void setConfirmationData(ConfirmationData confirmationData) {
        this.confirmationData = confirmationData;
    }

    /** The rental's return info becomes the session's. */
    public void setReturnInfo(RentalReturnInfo returnInfo) {
        getSessionManager().setCurrentReturnInfo(returnInfo);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getContactPhoneNumber() {
        return phoneNumber;
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    public DriversLicense getAuthenticatedDriversLicense() {
        return authenticatedDriversLicense;
    }

    public void setAuthenticatedDriversLicense(DriversLicense driversLicense) {
        this.authenticatedDriversLicense = driversLicense;
    }

    /**
     * An authenticated licence is kept. A failed one stops the continue under way, shows the error
     * and asks for the licence document again.
     */
    public void setDriversLicenseResponse(DriversLicenseResponse response) {
        if (response.getDriversLicense() != null) {
            setAuthenticatedDriversLicense(response.getDriversLicense());
            driversLicenseAuthStatus.setValue(DriversLicenseAuthStatus.AUTHENTICATED);
        } else {
            handler.removeCallbacks(evaluation);
            evaluating = false;
            continueRequested.setValue(false);
            driversLicenseAuthStatus.setValue(DriversLicenseAuthStatus.FAILED);
            errorResponse.setValue(response.getErrorMessage());
            driversLicenseRequested.setValue(true);
        }
    }

    public void setPendingVerification(VerificationData verification) {
        pendingVerification = verification;
        driversLicenseVriStatus.setValue(DriversLicenseVriStatus.PENDING);
    }

    public VerificationData getPendingVerification() {
        return pendingVerification;
    }

    /** The verification is submitted; the check-in state is worked out again. */
    public void submitVerification(VerificationData verification) {
        pendingVerification = null;
        driversLicenseVriStatus.setValue(DriversLicenseVriStatus.SUBMITTED);
        checkInState = buildCheckInState();
    }

    public CheckInState getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(CheckInState checkInState) {
        this.checkInState = checkInState;
    }

    /** Reports the check-in state, so the screen's reactions run on it. */
    public void refreshCheckIn() {
        reportChange();
    }

    public boolean isReadyToComplete() {
        return checkInState != null && checkInState.isComplete();
    }

    /** The message of the step that failed, or null. */
    public String getErrorMessage() {
        return checkInState == null ? null : checkInState.getErrorMessage();
    }

    /**
     * Works out the next required step after the current work is done, so what the screen stores
     * right after asking counts; loading shows meanwhile. pendingStep then gets the step, or null
     * when check-in is ready to complete.
     */
    public void continueCheckIn() {
        if (!evaluating) {
            evaluating = true;
            handler.post(evaluation);
            loading.setValue(true);
        }
    }

    private void evaluateCheckIn() {
        evaluating = false;
        checkInState = buildCheckInState();
        pendingStep.setValue(checkInState.getNextRequiredStep());
    }

    /** The licence, then identity verification, then the payment authorization. */
    private CheckInState buildCheckInState() {
        List<CheckInStep> required = new ArrayList<>();
        String errorMessage = null;
        if (authenticatedDriversLicense == null) {
            required.add(CheckInStep.DRIVERS_LICENSE);
        } else if (authenticatedDriversLicense.isExpired(new Date())) {
            required.add(CheckInStep.DRIVER_LICENSE_EXPIRED);
        }
        if (driversLicenseVriStatus.getValue() != DriversLicenseVriStatus.SUBMITTED) {
            required.add(CheckInStep.IDENTITY_VERIFICATION);
        }
        if (confirmationData != null && !confirmationData.isPaymentAuthorized()) {
            required.add(CheckInStep.PAYMENT_AUTHORIZATION);
            errorMessage = confirmationData.getPaymentMessage();
        }
        return new CheckInState(required, errorMessage);
    }
}
