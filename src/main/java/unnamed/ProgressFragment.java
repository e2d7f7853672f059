package unnamed;

import com.melsatro.enterprise.android.R;

/** Shown when the arrival needs neither check-in nor enrollment. */
public class ProgressFragment extends StepFragment {

    public ProgressFragment() {
        super(R.string.frictionless_progress);
    }
}
