/*
 * Builds a vertical layout in code holding the rental from ARG_RENTAL as text and a done button.
 * The button asks the hosting MyRentalsNavigator to reset to the main screen.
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

/**
 * Shows the rental it is given; "Done" goes back to My Rentals' main screen.
 */
public class RentalDetailsFragment extends Fragment {

    static final String ARG_RENTAL = "rental";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView rental = new TextView(view.getContext());
        // String.valueOf shows a missing rental as the text null instead of throwing. A Rental
        // reads as its ticket, its driver, then ", return at" and the location.
        rental.setText(String.valueOf(requireArguments().getSerializable(ARG_RENTAL)));
        view.addView(rental);
        // The host must implement MyRentalsNavigator; the cast runs on click, so a wrong host
        // fails only then.
        view.addView(StepFragment.button(view.getContext(), R.string.rental_details_done,
                clicked -> ((MyRentalsNavigator) requireActivity()).resetToMain()));
        return view;
    }
}
