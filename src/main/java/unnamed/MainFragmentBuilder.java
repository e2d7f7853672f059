/*
 * Collects My Rentals' main fragment arguments in one Bundle under the keys MainFragment reads,
 * and build() attaches it to a new fragment.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds My Rentals' main fragment with its display mode and, when given, the rentals.
 */
public class MainFragmentBuilder {

    private final Bundle arguments = new Bundle();

    /**
     * Stored as a Serializable enum, which MainFragment reads back and compares with NO_RENTALS.
     */
    public MainFragmentBuilder displayMode(MyRentalsViewModel.DisplayMode displayMode) {
        arguments.putSerializable(MainFragment.ARG_DISPLAY_MODE, displayMode);
        return this;
    }

    /**
     * Taking an ArrayList lets the list go in directly as a Serializable; without this call the
     * rentals key is absent.
     */
    public MainFragmentBuilder rentals(ArrayList<Rental> rentals) {
        arguments.putSerializable(MainFragment.ARG_RENTALS, rentals);
        return this;
    }

    public MainFragment build() {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
