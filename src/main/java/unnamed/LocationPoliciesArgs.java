package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Reads LocationPoliciesListActivity's launch intent.
 */
public class LocationPoliciesArgs {

    /** Extra holding the policies, an ArrayList of LocationPolicy. */
    public static final String EXTRA_POLICIES = "ehi.EXTRA_LOCATION_POLICIES";

    private final Activity activity;

    public LocationPoliciesArgs(Activity activity) {
        this.activity = activity;
    }

    /** The policies, or null when the intent has none. */
    @SuppressWarnings("unchecked")
    public List<LocationPolicy> getPolicies() {
        return (List<LocationPolicy>) activity.getIntent().getSerializableExtra(EXTRA_POLICIES);
    }
}
