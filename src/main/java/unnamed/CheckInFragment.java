/*
 * Passes two string resources to StepFragment; its action asks the arrival activity's view model
 * to complete check-in.
 */
package unnamed;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.arrival.FrictionlessArrivalActivity;

/** The check-in step of the arrival flow. */
public class CheckInFragment extends StepFragment {

    public CheckInFragment() {
        super(R.string.frictionless_check_in, R.string.step_done);
    }

    /**
     * The cast requires a FrictionlessArrivalActivity host; any other host throws
     * ClassCastException.
     */
    @Override
    protected void onAction() {
        ((FrictionlessArrivalActivity) requireActivity()).getViewModel().completeCheckIn();
    }
}
