package unnamed;

import com.melsatro.enterprise.android.R;

/** The check-in step, for the check-in state the screen applied. */
public class CheckInStepFragment extends StepFragment {

    public CheckInStepFragment() {
        super(R.string.step_check_in);
    }
}
