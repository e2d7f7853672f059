/*
 * Puts the policy in a Bundle under PolicyDetailsFragment.ARG_POLICY and attaches that bundle to a
 * new fragment on build. Calling policy again replaces the earlier value.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds the policy details fragment with the policy it shows.
 */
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
