package unnamed;

/**
 * The modify-return screen as its view model drives it: the session's timeout warning and timeout,
 * and the rental with its new return, for the summary.
 */
public interface ModifyView {

    void onRentalLoaded(RentalReturnInfo response);

    boolean isAtRootFragment();

    void onTimeout();

    /** The session ends in this many seconds. */
    void onTimeoutWarning(int timeoutTime);

    void onExtendSession();
}
