/*
 * Reads a RentalReturnInfo from ARG_RETURN_INFO and shows its ticket, return location and return
 * date on three lines. A confirm button submits the modification through the
 * ModifyRentalReturnActivity host's view model.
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
import com.melsatro.enterprise.android.ui.returninfo.ModifyRentalReturnActivity;

/**
 * The summary of a rental's return: its ticket, return location and return date; "Confirm" submits
 * the modify-return screen's modification.
 */
public class ReturnSummaryFragment extends Fragment {

    static final String ARG_RETURN_INFO = "returnInfo";
    static final String ARG_FRICTIONLESS = "frictionless";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments needs a bundle, but a missing return info is allowed. The text is then
        // left empty, and the confirm button is still shown.
        RentalReturnInfo info = (RentalReturnInfo) requireArguments().getSerializable(ARG_RETURN_INFO);
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(inflater.getContext());
        if (info != null) {
            // The location is printed in LocationInfo's string form and the date through
            // Date.toString.
            text.setText(info.getTicketNumber() + "\n" + info.getReturnLocation() + "\n" + info.getReturnDate());
        }
        view.addView(text);
        // The host must be ModifyRentalReturnActivity; the cast runs on each click.
        view.addView(StepFragment.button(inflater.getContext(), R.string.modify_return_confirm,
                clicked -> ((ModifyRentalReturnActivity) requireActivity()).getViewModel().submitModification()));
        return view;
    }
}
