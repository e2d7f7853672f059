/*
 * Robolectric tests that drive FrictionlessArrivalActivity through its step fragments. Each test
 * launches the activity with reservation extras, idles the main looper, taps buttons by their
 * label, and then reads the view model, the toolbar and the fragment back stack. launch builds the
 * intent. enroll also empties the RentalService singleton and optionally seeds it with ticket T1.
 * shown must run after every tap because fragment transactions are committed when the looper
 * idles. The close, up, menu and back exits checked here are all expected to finish the activity
 * and clear the view model's pickup location and view.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsatro.enterprise.android.R;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.RentalService;
import unnamed.CheckInFragment;
import unnamed.EnrollmentExtras;
import unnamed.ErrorFragment;
import unnamed.EventArgs;
import unnamed.ExtraInfo;
import unnamed.FrictionlessArrivalViewModel;
import unnamed.FrictionlessFragment;
import unnamed.LoadingFragment;
import unnamed.LocationInfo;
import unnamed.ProgressFragment;
import unnamed.RentalReturnInfo;
import unnamed.Reservation;
import unnamed.SummaryFragment;

@RunWith(RobolectricTestRunner.class)
public class FrictionlessArrivalActivityTest {

    /**
     * The shared pickup and return location. Its name is the text the summary and the view model
     * are checked for.
     */
    private static final LocationInfo AIRPORT = new LocationInfo("Airport Terminal B");

    /** Launches with a reservation (loyalty used or not) and the optional extras that are given. */
    private static FrictionlessArrivalActivity launch(boolean loyaltyUsed, Boolean airportPickup, String number) {
        return launch(new RentalReturnInfo(loyaltyUsed), airportPickup, number);
    }

    private static FrictionlessArrivalActivity launch(RentalReturnInfo returnInfo, Boolean airportPickup, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrictionlessArrivalActivity.class)
                .putExtra(EnrollmentExtras.EXTRA_RESERVATION, new Reservation("C1", AIRPORT, returnInfo, "RET9"));
        // A null argument leaves the extra out entirely, so the activity sees a missing key rather
        // than false or an empty string.
        if (airportPickup != null) {
            intent.putExtra(EnrollmentExtras.EXTRA_AIRPORT_PICKUP, airportPickup);
        }
        if (number != null) {
            intent.putExtra(EnrollmentExtras.EXTRA_RESERVATION_NUMBER, number);
        }
        // setup() runs create, start, post-create, resume and visible, so the activity is fully
        // shown when it is returned.
        return Robolectric.buildActivity(FrictionlessArrivalActivity.class, intent).setup().get();
    }

    private static Fragment shown(FrictionlessArrivalActivity activity) {
        // Pending fragment transactions run only when the main looper idles, so they are flushed
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static String text(Fragment fragment) {
        // Assumes the fragment's root is a ViewGroup whose first child is the TextView holding its
        // message. Any other layout throws ClassCastException.
        return ((TextView) ((ViewGroup) fragment.getView()).getChildAt(0)).getText().toString();
    }

    /** Taps the shown step's button with this label, as a user does. */
    private static void tap(FrictionlessArrivalActivity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings and ignores case, so several views can match a
        // label. The last match is clicked, and no match throws IndexOutOfBoundsException.
        shown(activity).getView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    /** Enrolling: loyalty not used on the rental with ticket T1, which the service holds or not. */
    private static FrictionlessArrivalActivity enroll(boolean held) {
        // The service is a process-wide singleton, so it is cleared first to keep records from
        // earlier tests out.
        RentalService.getInstance().clear();
        if (held) {
            // The ticket T1 matches the ticket in the return info built below, which is what lets
            // the lookup find this record.
            RentalService.getInstance().add(new RentalService.Record("T1", "Ann", "Lee", "u1", false, "Downtown", new Date()));
        }
        // Loyalty is not used, airport pickup is false and there is no reservation number, so
        // check-in does not apply and the enrollment path runs.
        return launch(new RentalReturnInfo(false, "T1", new Date(), AIRPORT, AIRPORT), false, null);
    }

    private static String entry(FrictionlessArrivalActivity activity, int index) {
        // Back stack entries are named with the step fragment's simple class name, as the
        // assertions on them show.
        return activity.getSupportFragmentManager().getBackStackEntryAt(index).getName();
    }

    private static boolean upShown(FrictionlessArrivalActivity activity) {
        // Masks one bit, so the other display options don't affect the answer.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static void assertCleanedAndFinishing(FrictionlessArrivalActivity activity) {
        assertTrue(activity.isFinishing());
        assertNull(activity.getViewModel().getPickupLocation());
        assertNull(activity.getViewModel().getView());
    }

    @Test
    public void openingHandsTheExtrasToTheViewModel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrictionlessArrivalActivity.class)
                .putExtra(EnrollmentExtras.EXTRA_RESERVATION, new Reservation("C1", AIRPORT, new RentalReturnInfo(true), "RET9"))
                .putExtra(EnrollmentExtras.EXTRA_AIRPORT_PICKUP, true)
                .putExtra(EnrollmentExtras.EXTRA_AIRPORT_RETURN, true)
                .putExtra(EnrollmentExtras.EXTRA_EXTRA_INFO, new ExtraInfo())
                .putExtra(EnrollmentExtras.EXTRA_RESERVATION_NUMBER, "R1");
        FrictionlessArrivalActivity activity = Robolectric.buildActivity(FrictionlessArrivalActivity.class, intent).setup().get();
        // The Toolbar's own title stays empty. The visible title goes to a separate title view, as
        // setTitleWritesTheToolbarTitleView checks.
        assertEquals("", activity.getBinding().toolbarLayout.toolbar.getTitle().toString());
        assertTrue(upShown(activity));
        FrictionlessArrivalViewModel viewModel = activity.getViewModel();
        assertEquals("Airport Terminal B", viewModel.getPickupLocation().toString());
        assertTrue(viewModel.getRentalReturnInfo().isLoyaltyUsed());
        assertEquals("RET9", viewModel.getOriginalReturnLocationId());
        assertTrue(viewModel.isAirportPickup());
        assertTrue(viewModel.isAirportReturn());
        assertNotNull(viewModel.getExtraInfo());
        assertEquals("R1", viewModel.getReservationNumber());

        // An empty reservation number counts as no number, so getReservationNumber returns null.
        // The missing airport and extra-info extras read as false and null.
        viewModel = launch(true, null, "").getViewModel();
        assertFalse(viewModel.isAirportPickup());
        assertFalse(viewModel.isAirportReturn());
        assertNull(viewModel.getExtraInfo());
        assertNull(viewModel.getReservationNumber());
    }

    @Test
    public void theFirstScreenIsCheckInElseProgressWhoseContinueLeadsOn() {
        // Check-in wins over enrollment (loyalty not used); without a number it does not apply.
        assertTrue(shown(launch(false, true, "R1")) instanceof CheckInFragment);
        // Loyalty is used and the number is empty, so check-in is skipped. Progress comes first,
        // and its Continue leads to the frictionless step.
        FrictionlessArrivalActivity activity = launch(true, true, "");
        assertTrue(shown(activity) instanceof ProgressFragment);
        tap(activity, R.string.step_continue);
        assertTrue(shown(activity) instanceof FrictionlessFragment);
    }

    @Test
    public void enrollmentOfAHeldRentalLeadsThroughCheckInToTheSummary() {
        FrictionlessArrivalActivity activity = enroll(true);
        assertTrue(shown(activity) instanceof FrictionlessFragment);
        // Loading was pushed first, as entry 0. Once the held record is found, the showLoading
        // flag is back to false.
        assertEquals("LoadingFragment", entry(activity, 0));
        assertFalse(activity.getViewModel().showLoading.get());
        tap(activity, R.string.frictionless_check_in_action);
        assertTrue(shown(activity) instanceof CheckInFragment);
        tap(activity, R.string.step_done);
        Fragment summary = shown(activity);
        assertTrue(summary instanceof SummaryFragment);
        assertTrue(text(summary).contains("Airport Terminal B"));
        // At the summary only one back stack entry remains and the up arrow is hidden, which
        // leaves Close as the exit tested next.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(upShown(activity));
        tap(activity, R.string.frictionless_close);
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void enrollmentOfAnUnknownTicketShowsTheErrorAndTriesAgain() {
        FrictionlessArrivalActivity activity = enroll(false);
        Fragment error = shown(activity);
        assertTrue(error instanceof ErrorFragment);
        assertEquals("LoadingFragment", entry(activity, 0));
        // The error message names the ticket that could not be found.
        assertTrue(text(error).contains("T1"));
        // After a change notification with plain EventArgs and an idle, the stack holds two
        // entries. Try again below then pushes a new LoadingFragment at index 2.
        activity.getViewModel().notifyChange(new EventArgs());
        shown(activity);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The record is added only now, so the retry succeeds where the first lookup failed.
        RentalService.getInstance().add(new RentalService.Record("T1", "Ann", "Lee", "u1", false, "Downtown", new Date()));
        tap(activity, R.string.step_try_again);
        assertTrue(shown(activity) instanceof FrictionlessFragment);
        assertEquals("LoadingFragment", entry(activity, 2));
    }

    @Test
    public void menuHasCloseWithoutCallAndUpActsAsBack() {
        // Only the reservation extra is set, with loyalty used, so the progress step is shown
        // first.
        FrictionlessArrivalActivity activity = launch(true, null, null);
        shown(activity);
        Menu menu = activity.getBinding().toolbarLayout.toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.action_frictionless_enrollment_close));
        // This screen offers no call action, unlike FrictionlessCheckInActivity.
        assertNull(menu.findItem(R.id.action_call));

        tap(activity, R.string.step_continue);
        shown(activity);
        // clickMenuItem returns true when the item was handled. Here up pops one step the way back
        // does, instead of finishing.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(shown(activity) instanceof ProgressFragment);
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void backReturnsToThePreviousScreenAndLeavesFromTheLast() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        tap(activity, R.string.step_continue);
        tap(activity, R.string.frictionless_check_in_action);
        shown(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The first screen and each tapped step add one named entry, giving three.
        assertEquals(3, fragments.getBackStackEntryCount());
        assertEquals("ProgressFragment", entry(activity, 0));
        assertEquals("FrictionlessFragment", entry(activity, 1));
        assertEquals("CheckInFragment", entry(activity, 2));

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FrictionlessFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof ProgressFragment);
        assertFalse(activity.isFinishing());
        // Back on the first entry finishes the activity instead of emptying the container, and it
        // cleans up the same way Close does.
        activity.onBackPressed();
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void setTitleWritesTheToolbarTitleView() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        // setTitle is routed to the toolbar's title TextView rather than to the Toolbar's own
        // title.
        activity.setTitle("Welcome");
        assertEquals("Welcome", activity.getBinding().toolbarLayout.toolbarTitle.getText().toString());
    }
}
