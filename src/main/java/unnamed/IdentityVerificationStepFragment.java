/*
 * Submitting reports a new, pending verification to the hosting check-in screen.
 */
package unnamed;

import com.melsatro.enterprise.android.R;

/** The identity verification step. */
public class IdentityVerificationStepFragment extends StepFragment {

    public IdentityVerificationStepFragment() {
        super(R.string.step_identity_verification, R.string.step_submit);
    }

    /**
     * The host must implement the check-in callbacks, or the cast fails.
     */
    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onVerificationPending(new VerificationData());
    }
}
