package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * My Rentals' main screen: shows its display mode, then the rentals it is given, one per line.
 */
public class MainFragment extends Fragment {

    static final String ARG_DISPLAY_MODE = "displayMode";
    static final String ARG_RENTALS = "rentals";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(requireArguments().getSerializable(ARG_DISPLAY_MODE) + "\n"
                + RentalsListFragment.lines(requireArguments()));
        return view;
    }
}
