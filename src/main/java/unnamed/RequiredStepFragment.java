package unnamed;

import com.melsatro.enterprise.android.R;

/** A step check-in requires; built by RequiredStepFragmentBuilder with the step. */
public class RequiredStepFragment extends StepFragment {

    public RequiredStepFragment() {
        super(R.string.step_required);
    }
}
