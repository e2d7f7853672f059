package com.melsatro.enterprise.android.ui.frictionless.arrival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsatro.enterprise.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArrivalEvent;
import unnamed.CheckInFragment;
import unnamed.EnrollmentExtras;
import unnamed.ErrorFragment;
import unnamed.EventArgs;
import unnamed.ExtraInfo;
import unnamed.FrictionlessArrivalView;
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

    private static final LocationInfo AIRPORT = new LocationInfo("Airport Terminal B");

    /** Launches with a reservation (loyalty used or not) and the optional extras that are given. */
    private static FrictionlessArrivalActivity launch(boolean loyaltyUsed, Boolean airportPickup, String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrictionlessArrivalActivity.class)
                .putExtra(EnrollmentExtras.EXTRA_RESERVATION, new Reservation("C1", AIRPORT, new RentalReturnInfo(loyaltyUsed), "RET9"));
        if (airportPickup != null) {
            intent.putExtra(EnrollmentExtras.EXTRA_AIRPORT_PICKUP, airportPickup);
        }
        if (number != null) {
            intent.putExtra(EnrollmentExtras.EXTRA_RESERVATION_NUMBER, number);
        }
        return Robolectric.buildActivity(FrictionlessArrivalActivity.class, intent).setup().get();
    }

    private static Fragment shown(FrictionlessArrivalActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static String text(Fragment fragment) {
        return ((TextView) fragment.getView()).getText().toString();
    }

    private static boolean upShown(FrictionlessArrivalActivity activity) {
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
        assertEquals("", activity.getBinding().toolbarContainer.toolbar.getTitle().toString());
        assertTrue(upShown(activity));
        FrictionlessArrivalViewModel viewModel = activity.getViewModel();
        assertEquals("Airport Terminal B", viewModel.getPickupLocation().toString());
        assertTrue(viewModel.getRentalReturnInfo().isLoyaltyUsed());
        assertEquals("RET9", viewModel.getOriginalReturnLocationId());
        assertTrue(viewModel.isAirportPickup());
        assertTrue(viewModel.isAirportReturn());
        assertNotNull(viewModel.getExtraInfo());
        assertEquals("R1", viewModel.getReservationNumber());

        viewModel = launch(true, null, "").getViewModel();
        assertFalse(viewModel.isAirportPickup());
        assertFalse(viewModel.isAirportReturn());
        assertNull(viewModel.getExtraInfo());
        assertNull(viewModel.getReservationNumber());
    }

    @Test
    public void theFirstScreenIsCheckInElseLoadingOnceElseProgress() {
        // Check-in wins over enrollment (loyalty not used); without a number it does not apply.
        assertTrue(shown(launch(false, true, "R1")) instanceof CheckInFragment);
        assertTrue(shown(launch(true, true, "")) instanceof ProgressFragment);

        FrictionlessArrivalActivity enrolling = launch(false, false, "R1");
        assertTrue(shown(enrolling) instanceof LoadingFragment);
        assertFalse(enrolling.getViewModel().showLoading.get());
        enrolling.getViewModel().notifyChange(new EventArgs());
        shown(enrolling);
        assertEquals(1, enrolling.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void menuHasCloseWithoutCallAndUpActsAsBack() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        shown(activity);
        Menu menu = activity.getBinding().toolbarContainer.toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.action_frictionless_enrollment_close));
        assertNull(menu.findItem(R.id.action_call));

        activity.navigateToFrictionless();
        shown(activity);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(shown(activity) instanceof ProgressFragment);
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void backReturnsToThePreviousScreenAndLeavesFromTheLast() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        activity.navigateToFrictionless();
        activity.navigateToCheckIn();
        shown(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertEquals(3, fragments.getBackStackEntryCount());
        assertEquals("ProgressFragment", fragments.getBackStackEntryAt(0).getName());
        assertEquals("FrictionlessFragment", fragments.getBackStackEntryAt(1).getName());
        assertEquals("CheckInFragment", fragments.getBackStackEntryAt(2).getName());

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof FrictionlessFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof ProgressFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void theViewModelDrivesTheScreen() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        FrictionlessArrivalView view = activity.getViewModel().getView();
        view.navigateToLoading();
        assertTrue(shown(activity) instanceof LoadingFragment);
        view.navigateToFrictionless();
        assertTrue(shown(activity) instanceof FrictionlessFragment);
        view.navigateToCheckIn();
        assertTrue(shown(activity) instanceof CheckInFragment);

        ArrivalEvent event = new ArrivalEvent("Enrollment failed");
        view.navigateToError(event);
        assertSame(event, activity.getViewModel().getArrivalEvent());
        Fragment error = shown(activity);
        assertTrue(error instanceof ErrorFragment);
        assertTrue(text(error).contains("Enrollment failed"));

        view.navigateToSummary();
        Fragment summary = shown(activity);
        assertTrue(summary instanceof SummaryFragment);
        assertTrue(text(summary).contains("Airport Terminal B"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(upShown(activity));

        view.closeFlow();
        assertCleanedAndFinishing(activity);
    }

    @Test
    public void setTitleWritesTheToolbarTitleView() {
        FrictionlessArrivalActivity activity = launch(true, null, null);
        activity.setTitle("Welcome");
        assertEquals("Welcome", activity.getBinding().toolbarContainer.toolbarTitle.getText().toString());
    }
}
