/*
 * Takes its view model from the host activity, formats the pickup location into the summary
 * string, and stacks a close button below it. The button comes from StepFragment.button and calls
 * the view model's close.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.arrival.FrictionlessArrivalActivity;

/**
 * Ends the arrival flow, naming the pickup location the flow's view model holds; "Close" ends it.
 */
public class SummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast runs while the view is being built, so attaching this fragment to any other
        // activity throws ClassCastException.
        FrictionlessArrivalViewModel viewModel = ((FrictionlessArrivalActivity) requireActivity()).getViewModel();
        TextView view = new TextView(inflater.getContext());
        view.setText(getString(R.string.frictionless_summary, viewModel.getPickupLocation()));
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(view);
        // The lambda holds on to the view model fetched above, not the activity.
        column.addView(StepFragment.button(inflater.getContext(), R.string.frictionless_close, button -> viewModel.close()));
        return column;
    }
}
