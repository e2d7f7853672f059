/*
 * Shows a LocationPolicy from its arguments as one TextView: the name, a newline, then the
 * description. The policy is put under ARG_POLICY by PolicyDetailsFragmentBuilder.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Shows the policy it is given: its name, then its text.
 */
public class PolicyDetailsFragment extends Fragment {

    static final String ARG_POLICY = "policy";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment needs an arguments bundle that holds a policy under ARG_POLICY.
        // requireArguments throws when there is no bundle.
        LocationPolicy policy = (LocationPolicy) requireArguments().getSerializable(ARG_POLICY);
        TextView view = new TextView(inflater.getContext());
        view.setText(policy.getName() + "\n" + policy.getDescription());
        return view;
    }
}
