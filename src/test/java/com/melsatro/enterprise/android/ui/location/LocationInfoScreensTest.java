/*
 * Robolectric tests for three location screens built on DataBindingViewModelActivity. Each screen
 * takes one Serializable extra and shows it in a single fragment. launch builds the intent with
 * the optional extra and runs setup. assertScreen checks the title view and the empty toolbar
 * title, and that up is shown. It also checks that the fragment's view sits in the container and
 * shows each expected text, and that tapping up then finishes the screen. The last test launches
 * two screens without arguments. Each must log one MissingArgumentsException, finish, and have no
 * action bar, title or fragment.
 */
package com.melsatro.enterprise.android.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.DirectionsFromTerminalArgs;
import unnamed.LocationPoliciesArgs;
import unnamed.LocationPolicy;
import unnamed.MissingArgumentsException;
import unnamed.PolicyDetailsArgs;
import unnamed.TerminalDirection;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoScreensTest {

    private static final LocationPolicy FUEL = new LocationPolicy("Fuel", "Return the car full.");
    private static final LocationPolicy AGE = new LocationPolicy("Age", "Drivers must be 21.");

    /**
     * The bound on A lets one helper launch every screen type. A null key launches with no extra
     * at all.
     */
    private static <A extends DataBindingViewModelActivity<BaseViewModel, ActivityBinding>> A launch(Class<A> screen, String key, java.io.Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The titled toolbar with up, the fragment showing each text; then up acts as back. */
    private static void assertScreen(DataBindingViewModelActivity<BaseViewModel, ActivityBinding> activity, int titleId, String... shown) {
        ActivityBinding binding = activity.getBinding();
        assertEquals(activity.getString(titleId), binding.toolbarLayout.toolbarTitle.getText().toString());
        // The Toolbar's own title stays empty because the title is written to the separate title
        // view.
        assertEquals("", binding.toolbarLayout.toolbar.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
        View container = activity.findViewById(R.id.ac_single_fragment_container);
        // The fragment's root is added directly to the container, and that root is itself the
        // TextView read below.
        assertSame(container, fragment.getView().getParent());
        String text = ((TextView) fragment.getView()).getText().toString();
        for (String item : shown) {
            // The full displayed text is the failure message, so a missing item shows what was
            // actually on screen.
            assertTrue(text, text.contains(item));
        }

        assertFalse(activity.isFinishing());
        // Up finishes the screen, since it is the only screen in the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void terminalDirectionsShowsTheDirections() {
        ArrayList<TerminalDirection> directions = new ArrayList<>(Arrays.asList(
                new TerminalDirection("Exit at door 4"), new TerminalDirection("Take shuttle B")));
        DirectionsFromTerminalActivity activity = launch(DirectionsFromTerminalActivity.class, DirectionsFromTerminalArgs.EXTRA_DIRECTIONS, directions);
        assertScreen(activity, R.string.terminal_directions_title, "Exit at door 4", "Take shuttle B");
    }

    @Test
    public void locationPoliciesShowsThePolicies() {
        // The list screen uses the same title resource as the details screen.
        LocationPoliciesListActivity activity = launch(LocationPoliciesListActivity.class, LocationPoliciesArgs.EXTRA_POLICIES, new ArrayList<>(Arrays.asList(FUEL, AGE)));
        assertScreen(activity, R.string.policy_details_title, "Fuel", "Age");
    }

    @Test
    public void policyDetailsShowsThePolicy() {
        PolicyDetailsActivity activity = launch(PolicyDetailsActivity.class, PolicyDetailsArgs.EXTRA_POLICY, FUEL);
        assertScreen(activity, R.string.policy_details_title, "Fuel", "Return the car full.");
    }

    @Test
    public void withoutArgumentsTheErrorIsLoggedAndTheScreenFinishes() {
        List<DataBindingViewModelActivity<BaseViewModel, ActivityBinding>> screens = Arrays.asList(
                launch(LocationPoliciesListActivity.class, null, null), launch(PolicyDetailsActivity.class, null, null));
        for (DataBindingViewModelActivity<BaseViewModel, ActivityBinding> activity : screens) {
            String tag = activity.getClass().getSimpleName();
            // Errors are logged under the activity's simple class name, and exactly one entry is
            // expected for each screen.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            assertEquals(tag, 1, logs.size());
            assertTrue(logs.get(0).throwable instanceof MissingArgumentsException);
            assertTrue(activity.isFinishing());
            // The screen finishes before the toolbar is set up, which leaves no support action
            // bar, an empty title and no fragment.
            assertNull(activity.getSupportActionBar());
            assertEquals("", activity.getBinding().toolbarLayout.toolbarTitle.getText().toString());
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container));
        }
    }
}
