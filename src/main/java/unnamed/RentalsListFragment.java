package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Lists the rentals it is given, one per row; tapping one shows its details.
 */
public class RentalsListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        addRows(this, view);
        return view;
    }

    /** Adds a row for each of the fragment's rentals under ARG_RENTALS; none when there are none. */
    @SuppressWarnings("unchecked")
    static void addRows(Fragment fragment, LinearLayout view) {
        List<Rental> rentals = (List<Rental>) fragment.requireArguments().getSerializable(MainFragment.ARG_RENTALS);
        if (rentals != null) {
            for (Rental rental : rentals) {
                TextView row = new TextView(view.getContext());
                row.setText(rental.toString());
                row.setOnClickListener(clicked -> ((MyRentalsNavigator) fragment.requireActivity()).showDetail(rental));
                view.addView(row);
            }
        }
    }
}
