/*
 * A step whose action tells the arrival activity's view model to continue into the frictionless
 * flow. The host must be FrictionlessArrivalActivity for the cast to hold.
 */
package unnamed;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.arrival.FrictionlessArrivalActivity;

/** Shown when the arrival needs neither check-in nor enrollment. */
public class ProgressFragment extends StepFragment {

    public ProgressFragment() {
        super(R.string.frictionless_progress, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessArrivalActivity) requireActivity()).getViewModel().continueToFrictionless();
    }
}
