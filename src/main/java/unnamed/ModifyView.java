package unnamed;

/**
 * The modify-return screen as its view model drives it: the session's timeout warning and timeout.
 */
public interface ModifyView {

    boolean isAtRootFragment();

    void onTimeout();

    /** The session ends in this many seconds. */
    void onTimeoutWarning(int timeoutTime);

    void onExtendSession();
}
