/*
 * Builds an explicit intent by class name, with the R class's package as the target package, and
 * attaches the chosen step as a serializable extra; an unset step is sent as null.
 */
package unnamed;

import android.content.Intent;

import com.melsatro.enterprise.android.R;

/** The intent to the driver's licence screen, DriversLicenseActivity, for a check-in step. */
public class DriversLicenseIntentBuilder {

    public static final String EXTRA_STEP = "ehi.EXTRA_DRIVERS_LICENSE_STEP";

    private CheckInStep step;

    public DriversLicenseIntentBuilder step(CheckInStep step) {
        this.step = step;
        return this;
    }

    public Intent build() {
        return new Intent()
                .setClassName(R.class.getPackage().getName(), DriversLicenseActivity.class.getName())
                .putExtra(EXTRA_STEP, step);
    }
}
