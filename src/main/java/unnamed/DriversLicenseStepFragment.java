package unnamed;

import com.melsatro.enterprise.android.R;

/** The driver's licence step. */
public class DriversLicenseStepFragment extends StepFragment {

    public DriversLicenseStepFragment() {
        super(R.string.step_drivers_license);
    }
}
