/*
 * Puts the ReturnDetails under ReturnDetailsFragment.ARG_DETAILS and attaches the bundle on build.
 * Built fragments therefore always have arguments and take the confirm-return branch.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds the return details fragment with the details it shows.
 */
public class ReturnDetailsFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public ReturnDetailsFragmentBuilder setDetails(ReturnDetails details) {
        arguments.putSerializable(ReturnDetailsFragment.ARG_DETAILS, details);
        return this;
    }

    public ReturnDetailsFragment build() {
        ReturnDetailsFragment fragment = new ReturnDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
