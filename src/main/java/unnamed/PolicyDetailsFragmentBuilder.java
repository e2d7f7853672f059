package unnamed;

import android.os.Bundle;

public class PolicyDetailsFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public PolicyDetailsFragmentBuilder policy(LocationPolicy policy) {
        arguments.putSerializable(PolicyDetailsFragment.ARG_POLICY, policy);
        return this;
    }

    public PolicyDetailsFragment build() {
        PolicyDetailsFragment fragment = new PolicyDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
