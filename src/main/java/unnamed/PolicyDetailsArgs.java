package unnamed;

import android.app.Activity;

/**
 * Reads PolicyDetailsActivity's launch intent.
 */
public class PolicyDetailsArgs {

    /** Extra holding the LocationPolicy to show. */
    public static final String EXTRA_POLICY = "ehi.EXTRA_LOCATION_POLICY";

    private final Activity activity;

    public PolicyDetailsArgs(Activity activity) {
        this.activity = activity;
    }

    /** The policy, or null when the intent has none. */
    public LocationPolicy getPolicy() {
        return (LocationPolicy) activity.getIntent().getSerializableExtra(EXTRA_POLICY);
    }
}
