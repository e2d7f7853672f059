package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the return details it is given; without any, it is empty.
 */
public class ReturnDetailsFragment extends Fragment {

    static final String ARG_DETAILS = "details";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        if (getArguments() != null) {
            view.setText(String.valueOf(getArguments().getSerializable(ARG_DETAILS)));
        }
        return view;
    }
}
