/*
 * Displays a list of policies passed in its arguments as the text of a single TextView built in
 * code, with no layout file.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Lists the names of the policies it is given, one per line.
 */
public class LocationPoliciesFragment extends Fragment {

    static final String ARG_POLICIES = "policies";

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the list stored by LocationPoliciesFragmentBuilder.policies; requireArguments
        // throws when no arguments are attached.
        List<LocationPolicy> policies = (List<LocationPolicy>) requireArguments().getSerializable(ARG_POLICIES);
        StringBuilder text = new StringBuilder();
        // Each name ends with a newline, so policies A and B give "A\nB\n", and an empty list
        // gives empty text.
        for (LocationPolicy policy : policies) {
            text.append(policy.getName()).append('\n');
        }
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        return view;
    }
}
