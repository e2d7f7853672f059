package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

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
