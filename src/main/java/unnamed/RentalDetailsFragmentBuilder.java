/*
 * Stores the Rental under RentalDetailsFragment.ARG_RENTAL and attaches the bundle to a new
 * fragment on build. If rental is never called, the fragment shows the text null.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds the rental details fragment with the rental it shows.
 */
public class RentalDetailsFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public RentalDetailsFragmentBuilder rental(Rental rental) {
        arguments.putSerializable(RentalDetailsFragment.ARG_RENTAL, rental);
        return this;
    }

    public RentalDetailsFragment build() {
        RentalDetailsFragment fragment = new RentalDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
