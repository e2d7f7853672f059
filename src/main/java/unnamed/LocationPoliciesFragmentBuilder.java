/*
 * Puts the policies into the fragment's arguments, where LocationPoliciesFragment reads them back
 * by ARG_POLICIES.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the location policies fragment with the policies it lists.
 */
public class LocationPoliciesFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public LocationPoliciesFragmentBuilder policies(List<LocationPolicy> policies) {
        // Copies into an ArrayList, which is Serializable whatever List is passed; later changes
        // to the caller's list do not reach the arguments, and null throws here.
        arguments.putSerializable(LocationPoliciesFragment.ARG_POLICIES, new ArrayList<>(policies));
        return this;
    }

    public LocationPoliciesFragment build() {
        LocationPoliciesFragment fragment = new LocationPoliciesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
