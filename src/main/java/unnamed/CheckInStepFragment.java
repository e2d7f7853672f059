package unnamed;

import com.melsatro.enterprise.android.R;

/** The check-in step, for the check-in state the screen applied. */
public class CheckInStepFragment extends StepFragment {

    public CheckInStepFragment() {
        super(R.string.step_check_in, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onContinue();
    }
}
