package unnamed;

import com.melsatro.enterprise.android.R;

/** The check-in step of the arrival flow. */
public class CheckInFragment extends StepFragment {

    public CheckInFragment() {
        super(R.string.frictionless_check_in);
    }
}
