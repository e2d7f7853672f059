/*
 * A check-in step that passes its pending and done string resources to StepFragment; its action
 * hands the activity's pending verification back to the activity as submitted.
 */
package unnamed;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.checkin.FrictionlessCheckInActivity;

/** The step shown while an identity verification is pending. */
public class PendingStepFragment extends StepFragment {

    public PendingStepFragment() {
        super(R.string.step_pending, R.string.step_done);
    }

    @Override
    protected void onAction() {
        // The cast needs FrictionlessCheckInActivity as host, and it runs only when the action
        // fires.
        FrictionlessCheckInActivity activity = (FrictionlessCheckInActivity) requireActivity();
        activity.onVerificationSubmitted(activity.getViewModel().getPendingVerification());
    }
}
