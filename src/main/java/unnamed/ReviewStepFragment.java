/*
 * A step whose action tells its host, which must implement FrictionlessCheckInCallbacks, to
 * continue.
 */
package unnamed;

import com.melsatro.enterprise.android.R;

/** The review step. */
public class ReviewStepFragment extends StepFragment {

    public ReviewStepFragment() {
        super(R.string.step_review, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onContinue();
    }
}
