package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the rental it is given.
 */
public class RentalDetailsFragment extends Fragment {

    static final String ARG_RENTAL = "rental";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(String.valueOf(requireArguments().getSerializable(ARG_RENTAL)));
        return view;
    }
}
