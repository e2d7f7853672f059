package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A step of a flow in its plainest form: its title, and under it the detail it was given, if any.
 */
public abstract class StepFragment extends Fragment {

    static final String ARG_DETAIL = "detail";

    private final int titleId;

    protected StepFragment(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Object detail = getArguments() == null ? null : getArguments().get(ARG_DETAIL);
        view.setText(detail == null ? getString(titleId) : getString(titleId) + "\n" + detail);
        return view;
    }
}
