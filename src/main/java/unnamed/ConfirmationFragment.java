package unnamed;

import com.melsatro.enterprise.android.R;

/** The confirmation step. */
public class ConfirmationFragment extends StepFragment {

    public ConfirmationFragment() {
        super(R.string.step_confirmation);
    }
}
