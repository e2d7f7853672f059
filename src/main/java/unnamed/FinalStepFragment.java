package unnamed;

import com.melsatro.enterprise.android.R;

/** The final step. */
public class FinalStepFragment extends StepFragment {

    public FinalStepFragment() {
        super(R.string.step_final);
    }
}
