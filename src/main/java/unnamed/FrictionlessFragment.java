/*
 * Its action hands the tap to the arrival view model, which sends the screen on to check-in.
 */
package unnamed;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.arrival.FrictionlessArrivalActivity;

/** The frictionless step of the arrival flow. */
public class FrictionlessFragment extends StepFragment {

    public FrictionlessFragment() {
        super(R.string.frictionless_title, R.string.frictionless_check_in_action);
    }

    /**
     * Throws ClassCastException under any other host activity.
     */
    @Override
    protected void onAction() {
        ((FrictionlessArrivalActivity) requireActivity()).getViewModel().startCheckIn();
    }
}
