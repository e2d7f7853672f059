package unnamed;

import com.melsatro.enterprise.android.R;

/** The enrollment step, once check-in is ready to complete. */
public class EnrollmentStepFragment extends StepFragment {

    public EnrollmentStepFragment() {
        super(R.string.step_enrollment, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onShowFinalStep();
    }
}
