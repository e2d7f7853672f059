package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The summary of a rental's return: its ticket, return location and return date.
 */
public class ReturnSummaryFragment extends Fragment {

    static final String ARG_RETURN_INFO = "returnInfo";
    static final String ARG_FRICTIONLESS = "frictionless";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RentalReturnInfo info = (RentalReturnInfo) requireArguments().getSerializable(ARG_RETURN_INFO);
        TextView view = new TextView(inflater.getContext());
        if (info != null) {
            view.setText(info.getTicketNumber() + "\n" + info.getReturnLocation() + "\n" + info.getReturnDate());
        }
        return view;
    }
}
