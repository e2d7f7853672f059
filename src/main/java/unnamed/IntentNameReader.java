package unnamed;

import android.app.Activity;

/**
 * Reads the driver's names from the launch intent, under the keys ConfirmRentalReturnActivity reads.
 */
public class IntentNameReader {

    private final Activity activity;

    public IntentNameReader(Activity activity) {
        this.activity = activity;
    }

    public String getFirstName() {
        return activity.getIntent().getStringExtra("firstName");
    }

    public String getLastName() {
        return activity.getIntent().getStringExtra("lastName");
    }
}
