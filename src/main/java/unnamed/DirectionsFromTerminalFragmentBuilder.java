/*
 * Collects the directions into an arguments bundle and attaches it to a new fragment in build,
 * which the fragment reads back under ARG_DIRECTIONS.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the terminal directions fragment with the directions it shows.
 */
public class DirectionsFromTerminalFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public DirectionsFromTerminalFragmentBuilder directions(List<TerminalDirection> directions) {
        // Copies into an ArrayList, which is Serializable, whatever List type was passed; null is
        // stored as null.
        arguments.putSerializable(DirectionsFromTerminalFragment.ARG_DIRECTIONS,
                directions == null ? null : new ArrayList<>(directions));
        return this;
    }

    public DirectionsFromTerminalFragment build() {
        DirectionsFromTerminalFragment fragment = new DirectionsFromTerminalFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
