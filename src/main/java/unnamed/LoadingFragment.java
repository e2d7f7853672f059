/*
 * Passes only a title string to the step base, with no action string.
 */
package unnamed;

import com.melsatro.enterprise.android.R;

/** Shown while enrollment runs. */
public class LoadingFragment extends StepFragment {

    public LoadingFragment() {
        super(R.string.frictionless_loading);
    }
}
