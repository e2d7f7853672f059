package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Reads the My Rentals screen's launch intent.
 */
public class MyRentalsActivityNavigation {

    public static final String EXTRA_LAUNCH_SOURCE = "ehi.EXTRA_LAUNCH_SOURCE";
    public static final String EXTRA_INITIAL_DATA = "ehi.EXTRA_INITIAL_DATA";
    public static final String EXTRA_SHOW_RENTALS = "ehi.EXTRA_SHOW_RENTALS";

    private final Intent intent;

    public MyRentalsActivityNavigation(Activity activity) {
        intent = activity.getIntent();
    }

    /** The screen that opened My Rentals, or null when the launcher named none. */
    public String getLaunchSource() {
        return intent.getStringExtra(EXTRA_LAUNCH_SOURCE);
    }

    /** Rentals the launcher already has, or null when they must be loaded. */
    @SuppressWarnings("unchecked")
    public ArrayList<Rental> getInitialData() {
        return (ArrayList<Rental>) intent.getSerializableExtra(EXTRA_INITIAL_DATA);
    }

    /** Whether to open on the rentals list; null when the launcher did not say. */
    public Boolean shouldShowRentals() {
        return intent.hasExtra(EXTRA_SHOW_RENTALS) ? intent.getBooleanExtra(EXTRA_SHOW_RENTALS, false) : null;
    }
}
