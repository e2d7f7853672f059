package unnamed;

import android.content.Intent;

import com.melsatro.enterprise.android.R;

/**
 * The intent to the session-timeout modal, SessionTimeoutActivity: its title and its message. The
 * modal answers 1002 (go home) or 1001 (dismissed).
 */
public class TimeoutDialogBuilder {

    public static final String EXTRA_TITLE = "ehi.EXTRA_TIMEOUT_TITLE";
    public static final String EXTRA_MESSAGE = "ehi.EXTRA_TIMEOUT_MESSAGE";

    private String title;
    private String message;

    public TimeoutDialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public TimeoutDialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public Intent build() {
        return new Intent()
                .setClassName(R.class.getPackage().getName(), SessionTimeoutActivity.class.getName())
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message);
    }
}
