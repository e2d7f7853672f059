/*
 * Reads the directions list from the launching activity's intent on every call, casting the
 * serialized extra back to a list; a missing extra yields null.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Reads DirectionsFromTerminalActivity's launch intent.
 */
public class DirectionsFromTerminalArgs {

    /** Extra holding the directions, an ArrayList of TerminalDirection. */
    public static final String EXTRA_DIRECTIONS = "ehi.EXTRA_TERMINAL_DIRECTIONS";

    private final Activity activity;

    public DirectionsFromTerminalArgs(Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public List<TerminalDirection> getDirections() {
        return (List<TerminalDirection>) activity.getIntent().getSerializableExtra(EXTRA_DIRECTIONS);
    }
}
