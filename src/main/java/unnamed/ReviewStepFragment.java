package unnamed;

import com.melsatro.enterprise.android.R;

/** The review step. */
public class ReviewStepFragment extends StepFragment {

    public ReviewStepFragment() {
        super(R.string.step_review);
    }
}
