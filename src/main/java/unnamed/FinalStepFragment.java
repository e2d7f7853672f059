/*
 * The final step's action tells the hosting check-in screen, through FrictionlessCheckInCallbacks,
 * to show the confirmation step next.
 */
package unnamed;

import com.melsatro.enterprise.android.R;

/** The final step. */
public class FinalStepFragment extends StepFragment {

    public FinalStepFragment() {
        super(R.string.step_final, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onShowConfirmation();
    }
}
