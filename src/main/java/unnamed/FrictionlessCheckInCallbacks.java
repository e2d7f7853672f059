package unnamed;

/**
 * The check-in screen as its view model and steps see it.
 */
public interface FrictionlessCheckInCallbacks {
    void onStepResult(CheckInStep stepResult);

    void onShowDriversLicense();

    void onVerificationPending(VerificationData request);

    void onVerificationSubmitted(VerificationData request);

    void onCheckInStateChanged(CheckInState checkInState);

    void onShowFinalStep();

    void onShowConfirmation();

    void onShowReview();

    void onShowReservationDetails(Reservation reservationData);

    void onContinue();

    /** The session timed out. */
    void onSessionTimeout();

    /** The session times out in timeoutValue seconds. */
    void onSessionTimeoutWarning(int timeoutValue);

    void onCheckInFinished();

    /** Touches on the screen are reported to the listener. */
    void setTouchListener(UserInteractionListener listener);
}
