package unnamed;

import com.melsatro.enterprise.android.R;

/** The step shown while an identity verification is pending. */
public class PendingStepFragment extends StepFragment {

    public PendingStepFragment() {
        super(R.string.step_pending);
    }
}
