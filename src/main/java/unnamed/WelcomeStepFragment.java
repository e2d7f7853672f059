/*
 * Gives StepFragment a title and a non-zero action label, so the step shows a button. Tapping it
 * asks the host to show the review step.
 */
package unnamed;

import com.melsatro.enterprise.android.R;

/** The welcome step that opens check-in. */
public class WelcomeStepFragment extends StepFragment {

    public WelcomeStepFragment() {
        super(R.string.step_welcome, R.string.step_continue);
    }

    /**
     * The host must implement FrictionlessCheckInCallbacks, or the tap throws ClassCastException.
     */
    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onShowReview();
    }
}
