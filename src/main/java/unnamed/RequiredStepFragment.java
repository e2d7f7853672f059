package unnamed;

import com.melsatro.enterprise.android.R;

/** A step check-in requires; built by RequiredStepFragmentBuilder with the step. */
public class RequiredStepFragment extends StepFragment {

    public RequiredStepFragment() {
        super(R.string.step_required, R.string.step_continue);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onStepResult((CheckInStep) requireArguments().getSerializable(ARG_DETAIL));
    }
}
