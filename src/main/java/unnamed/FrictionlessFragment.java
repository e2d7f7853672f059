package unnamed;

import com.melsatro.enterprise.android.R;

/** The frictionless step of the arrival flow. */
public class FrictionlessFragment extends StepFragment {

    public FrictionlessFragment() {
        super(R.string.frictionless_title);
    }
}
