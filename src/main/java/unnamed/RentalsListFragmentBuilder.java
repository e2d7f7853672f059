/*
 * Puts the rentals under MainFragment.ARG_RENTALS, the key RentalsListFragment.addRows reads, and
 * attaches the bundle on build. If rentals is never called, the list shows no rows.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds the rentals list fragment with the rentals it lists.
 */
public class RentalsListFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public RentalsListFragmentBuilder rentals(ArrayList<Rental> rentals) {
        arguments.putSerializable(MainFragment.ARG_RENTALS, rentals);
        return this;
    }

    public RentalsListFragment build() {
        RentalsListFragment fragment = new RentalsListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
