package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;

/**
 * My Rentals' main screen: shows its display mode, then the rentals it is given, one per row;
 * tapping one shows its details. Without rentals, "Home" opens the home screen.
 */
public class MainFragment extends Fragment {

    static final String ARG_DISPLAY_MODE = "displayMode";
    static final String ARG_RENTALS = "rentals";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        Object displayMode = requireArguments().getSerializable(ARG_DISPLAY_MODE);
        TextView mode = new TextView(view.getContext());
        mode.setText(String.valueOf(displayMode));
        view.addView(mode);
        RentalsListFragment.addRows(this, view);
        if (displayMode == MyRentalsViewModel.DisplayMode.NO_RENTALS) {
            view.addView(StepFragment.button(view.getContext(), R.string.my_rentals_home,
                    clicked -> ((MyRentalsNavigator) requireActivity()).openHomeScreen()));
        }
        return view;
    }
}
