package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Lists the rentals it is given, one per line.
 */
public class RentalsListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(lines(requireArguments()));
        return view;
    }

    /** The rentals under ARG_RENTALS, one per line; empty when there are none. */
    @SuppressWarnings("unchecked")
    static String lines(Bundle arguments) {
        List<Rental> rentals = (List<Rental>) arguments.getSerializable(MainFragment.ARG_RENTALS);
        StringBuilder text = new StringBuilder();
        if (rentals != null) {
            for (Rental rental : rentals) {
                text.append(rental).append('\n');
            }
        }
        return text.toString();
    }
}
