/*
 * Robolectric tests for FrictionlessCheckInActivity, which runs a check-in flow of step fragments
 * in one container. The activity hands the request to its view model and the SessionManager
 * singleton, and reports back through result codes and a result intent. The helpers launch it with
 * optional confirmation, return-info and phone extras, flush the main looper before reading the
 * top fragment, and tap buttons by label. toCheckInStep builds on toLicenceStep. The licence
 * screen started for request 3301 must answer before the licence step shows. A future expiry plus
 * identity verification then reaches the check-in step. Session timeouts use request 3302 and the
 * looper's clock.
 */
package com.melsatro.enterprise.android.ui.frictionless.checkin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CheckInIntentReader.*;
import static unnamed.ReservationDetailsIntentBuilder.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.MainActivity;
import com.melsatro.enterprise.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class FrictionlessCheckInActivityTest {

    private static final Reservation RESERVATION = new Reservation("C123", new LocationInfo("Airport"), null, "L1");
    /**
     * Expires 86,400,000 ms, one day, after the class loads, so the licence reads as unexpired
     * during the run.
     */
    private static final DriversLicense VALID = new DriversLicense(new Date(System.currentTimeMillis() + 86_400_000L));

    /**
     * Kept so a test can recreate or destroy the last launched activity. Each launch overwrites
     * it.
     */
    private ActivityController<FrictionlessCheckInActivity> controller;

    private FrictionlessCheckInActivity launch(ConfirmationData confirmation, RentalReturnInfo returnInfo, String phone) {
        var intent = new Intent(RuntimeEnvironment.getApplication(), FrictionlessCheckInActivity.class)
                .putExtra(EXTRA_RENTAL_DATA, RESERVATION);
        if (confirmation != null) intent.putExtra(EXTRA_CONFIRMATION_DATA, confirmation);
        if (returnInfo != null) intent.putExtra(EXTRA_RETURN_INFO, returnInfo);
        if (phone != null) intent.putExtra(EXTRA_PHONE_NUMBER, phone);
        controller = Robolectric.buildActivity(FrictionlessCheckInActivity.class, intent).setup();
        return controller.get();
    }

    private FrictionlessCheckInActivity launch() {
        // Default launch with no confirmation or return info and phone 5551234, which the call
        // action dials.
        return launch(null, null, "5551234");
    }

    private static Fragment top(FrictionlessCheckInActivity a) {
        // Flushes pending fragment transactions before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static void assertTop(Class<?> step, FrictionlessCheckInActivity a) {
        // Compares exact classes, so a subclass of the expected step fails.
        assertEquals(step, top(a).getClass());
    }

    private static Reservation sessionReservation() {
        // The tests expect null here once the activity has finished or has left for the details
        // screen.
        return SessionManager.getInstance().getCurrentSession().getReservation();
    }

    private static boolean upShown(FrictionlessCheckInActivity a) {
        return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static String counter(Activity a) {
        return ((TextView) a.findViewById(R.id.step_counter)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the platform message view of the most recent dialog, or returns null once that
        // dialog is dismissed.
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void openingHandsTheRequestOnAndShowsTheWelcomeStep() {
        var returnInfo = new RentalReturnInfo(true);
        var a = launch(null, returnInfo, "5551234");
        assertTop(WelcomeStepFragment.class, a);
        assertTrue(upShown(a));
        assertEquals("Step 1 of 5", counter(a));
        var vm = a.getViewModel();
        assertEquals("C123", vm.getReservationSummary().getConfirmationNumber());
        assertEquals("5551234", vm.getContactPhoneNumber());
        // Return info is stored on the SessionManager singleton. The bare launch below, which has
        // no return info, leaves the earlier value in place.
        assertSame(returnInfo, SessionManager.getInstance().getCurrentReturnInfo());
        // The view model doubles as the activity's touch listener.
        assertSame(vm, a.touchListener);

        var bare = launch(null, null, null);
        assertNull(bare.getViewModel().getContactPhoneNumber());
        assertSame(returnInfo, SessionManager.getInstance().getCurrentReturnInfo());
    }

    @Test
    public void recreationRestoresTheLicenceState() {
        var a = launch();
        a.getViewModel().setDriversLicenseResponse(new DriversLicenseResponse(VALID, null));
        a.getViewModel().driversLicenseVriStatus.setValue(DriversLicenseVriStatus.SUBMITTED);
        // recreate() destroys and rebuilds the activity. The same view model survives, and the new
        // activity must wire it up again as its touch listener.
        var b = controller.recreate().get();
        var vm = b.getViewModel();
        assertSame(a.getViewModel(), vm);
        assertSame(vm, b.touchListener);
        // A response that carries a licence reads back as AUTHENTICATED after recreation.
        assertEquals(DriversLicenseAuthStatus.AUTHENTICATED, vm.driversLicenseAuthStatus.getValue());
        assertEquals(DriversLicenseVriStatus.SUBMITTED, vm.driversLicenseVriStatus.getValue());
        assertFalse(vm.getAuthenticatedDriversLicense().isExpired(new Date()));
        // Recreation keeps one back stack entry instead of pushing the welcome step a second time.
        assertEquals(1, b.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void menuClosesCallsAndGoesBack() {
        var a = launch();
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_call));
        // The call item starts ACTION_DIAL with a tel: URI built from the phone extra, so 5551234
        // gives tel:5551234.
        var dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        // An empty check-in state moves the flow to the check-in step, which the counter shows as
        // step 2.
        a.onCheckInStateChanged(new CheckInState(java.util.Collections.emptyList(), null));
        assertTop(CheckInStepFragment.class, a);
        assertEquals("Step 2 of 5", counter(a));
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTop(WelcomeStepFragment.class, a);
        assertFalse(a.isFinishing());
        // Back from the first step finishes with result code 403. The close item below sets the
        // same code.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(403, shadowOf(a).getResultCode());

        var b = launch();
        shadowOf(b).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertTrue(b.isFinishing());
        assertEquals(403, shadowOf(b).getResultCode());
        // Closing also clears the session's reservation.
        assertNull(sessionReservation());
    }

    /** Clicks the last view under root whose text holds text, as a user taps it. */
    private static void click(View root, String text) {
        var found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match is tapped, and idling afterwards runs any work the click posted.
        found.get(found.size() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(FrictionlessCheckInActivity a, int label) {
        // Searches only the current top fragment's views, so buttons on other steps can't be hit.
        click(top(a).requireView(), a.getString(label));
    }

    /** Welcome and review Continue, then the licence screen for 3301 answers OK: the licence step. */
    private static void toLicenceStep(FrictionlessCheckInActivity a) {
        tap(a, R.string.step_continue);
        tap(a, R.string.step_continue);
        // The two Continues lead to the licence screen, which is started for a result with request
        // code 3301.
        var licence = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3301, licence.requestCode);
        // The licence screen is built from its own intent and its Done is tapped. Its result code
        // is then fed back through receiveResult with no data intent.
        var screen = Robolectric.buildActivity(DriversLicenseActivity.class, licence.intent).setup().get();
        click(screen.getWindow().getDecorView(), screen.getString(R.string.drivers_license_done));
        shadowOf(a).receiveResult(licence.intent, shadowOf(screen).getResultCode(), null);
        assertTop(DriversLicenseStepFragment.class, a);
    }

    private static void submitLicence(FrictionlessCheckInActivity a, String expiry) {
        ((EditText) ((ViewGroup) top(a).requireView()).getChildAt(1)).setText(expiry);
        tap(a, R.string.step_submit);
    }

    /** From the licence step, a future expiry and the identity verification: the check-in step. */
    private static void toCheckInStep(FrictionlessCheckInActivity a) {
        toLicenceStep(a);
        submitLicence(a, "2099-12-31");
        // A future expiry makes the licence step show the IDENTITY_VERIFICATION detail, carried in
        // the fragment's detail argument.
        assertEquals(CheckInStep.IDENTITY_VERIFICATION, top(a).requireArguments().get("detail"));
        tap(a, R.string.step_continue);
        assertTop(IdentityVerificationStepFragment.class, a);
        tap(a, R.string.step_submit);
        assertTop(PendingStepFragment.class, a);
        tap(a, R.string.step_done);
        // Done on the pending step sets driversLicenseVriStatus to SUBMITTED.
        assertEquals(DriversLicenseVriStatus.SUBMITTED, a.getViewModel().driversLicenseVriStatus.getValue());
        assertTop(CheckInStepFragment.class, a);
    }

    @Test
    public void tappingThroughFinishesWithTheAnalytics() {
        var a = launch();
        toCheckInStep(a);
        tap(a, R.string.step_continue);
        assertTop(EnrollmentStepFragment.class, a);
        tap(a, R.string.step_continue);
        assertTop(FinalStepFragment.class, a);
        tap(a, R.string.step_continue);
        assertEquals("Step 4 of 5", counter(a));
        tap(a, R.string.step_finish);
        assertTrue(a.isFinishing());
        // Finish sets result code 402 and puts CheckInCompletedAnalyticsData under the extra key
        // read below.
        assertEquals(402, shadowOf(a).getResultCode());
        var data = (CheckInCompletedAnalyticsData) shadowOf(a).getResultIntent()
                .getSerializableExtra("ehi.EXTRA_CHECK_IN_COMPLETED_ANALYTICS_DATA");
        assertEquals("C123", data.getReservation().getConfirmationNumber());
        assertNull(sessionReservation());

        // With a declined confirmation, the flow stays on the check-in step and shows the
        // confirmation's message in a dialog.
        var b = launch(new ConfirmationData(false, "Card declined"), null, null);
        toCheckInStep(b);
        tap(b, R.string.step_continue);
        assertTop(CheckInStepFragment.class, b);
        assertEquals("Card declined", dialogMessage());
    }

    @Test
    public void emptyLicenceAsksForTheDocumentAndAnExpiredOneIsRequiredAgain() {
        var a = launch();
        toLicenceStep(a);
        // An empty expiry leads to the document request step and the unreadable-licence dialog,
        // and the back stack stays at one entry.
        submitLicence(a, "");
        assertTop(DocumentRequestFragment.class, a);
        assertEquals(a.getString(R.string.drivers_license_unreadable), dialogMessage());
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        tap(a, R.string.step_try_again);
        assertTop(DriversLicenseStepFragment.class, a);

        // A past expiry gives the DRIVER_LICENSE_EXPIRED detail, and its Continue returns to the
        // licence step so the expiry can be entered again.
        submitLicence(a, "2001-01-01");
        assertEquals(CheckInStep.DRIVER_LICENSE_EXPIRED, top(a).requireArguments().get("detail"));
        tap(a, R.string.step_continue);
        assertTop(DriversLicenseStepFragment.class, a);
    }

    @Test
    public void paymentNameResultEndsCheckIn() {
        var a = launch();
        // The up arrow is hidden first, so the test can see that a PAYMENT_NAME result shows it
        // again before finishing with RESULT_CANCELED.
        a.hideHomeUpArrow();
        a.onStepResult(CheckInStep.PAYMENT_NAME);
        assertTrue(upShown(a));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void reservationDetailsFromTheConfirmationStep() {
        var a = launch();
        toCheckInStep(a);
        // Three Continues pass the check-in, enrollment and final steps to reach the screen that
        // offers reservation details.
        tap(a, R.string.step_continue);
        tap(a, R.string.step_continue);
        tap(a, R.string.step_continue);
        tap(a, R.string.step_reservation_details);
        var details = shadowOf(a).getNextStartedActivity();
        assertEquals(ReservationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("C123", details.getStringExtra(EXTRA_CONFIRMATION_NUMBER));
        assertTrue(details.getBooleanExtra(EXTRA_FROM_CHECK_IN, false));
        // Each default here is true, so a missing extra fails the check just as a true one does.
        assertFalse(details.getBooleanExtra(EXTRA_SHOW_MODIFY, true) || details.getBooleanExtra(EXTRA_SHOW_CANCEL, true) || details.getBooleanExtra(EXTRA_SHOW_REBOOK, true));
        assertNull(sessionReservation());
    }

    @Test
    public void timeoutModalResultsStayOrGoHomeAndTheSessionEndsWithTheScreen() {
        var a = launch();
        // The timeout shows the modal. A dismissed result clears timeoutDialogShown and keeps the
        // screen open.
        a.onSessionTimeout();
        a.onActivityResult(3302, SessionTimeoutActivity.RESULT_DISMISSED, null);
        assertFalse(a.timeoutDialogShown);
        assertFalse(a.isFinishing());
        a.onSessionTimeout();
        // A go-home result finishes the activity and starts MainActivity.
        a.onActivityResult(3302, SessionTimeoutActivity.RESULT_GO_HOME, null);
        assertFalse(a.timeoutDialogShown);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Tracked states are counted before destroy, then 600 seconds of looper time pass. No new
        // state may be tracked after the screen is gone.
        int modals = MobileCore.INSTANCE.getTrackedStates().size();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        assertEquals(modals, MobileCore.INSTANCE.getTrackedStates().size());
    }

    @Test
    public void sessionWarningShowsOneTrackedModal() {
        var a = launch();
        // After 540 seconds of idle looper time, the modal starts with request 3302 and message
        // 1:00, and a Time Out Modal state is tracked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(540));
        var modal = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3302, modal.requestCode);
        assertEquals("1:00", modal.intent.getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE));
        var states = MobileCore.INSTANCE.getTrackedStates();
        assertEquals("Time Out Modal", states.get(states.size() - 1).getFirst());
        // Sixty more seconds start no second modal while the first has not answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // The modal is built from its own intent, and its go-home button sets RESULT_GO_HOME. The
        // test then feeds a dismissal back to the check-in activity instead.
        var shown = Robolectric.buildActivity(SessionTimeoutActivity.class, modal.intent).setup().get();
        shown.findViewById(R.id.timeout_go_home).performClick();
        assertEquals(SessionTimeoutActivity.RESULT_GO_HOME, shadowOf(shown).getResultCode());
        a.onActivityResult(3302, SessionTimeoutActivity.RESULT_DISMISSED, null);
        // A timeout after that dismissal starts the modal again, now with message 0:00.
        a.onSessionTimeout();
        assertEquals("0:00", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE));
    }

    @Test
    public void touchDownIsReported() {
        var a = launch();
        int[] touches = {0};
        // Only ACTION_DOWN reaches the listener. The move event is ignored, so this pair of
        // dispatches counts 1.
        a.setTouchListener(() -> touches[0]++);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals(1, touches[0]);
    }

    @Test
    public void setTitleWritesTheTitleView() {
        var a = launch();
        // The string resource is resolved and written into the title view.
        a.setTitle(R.string.step_review);
        assertEquals(a.getString(R.string.step_review), ((TextView) a.findViewById(R.id.title_text)).getText().toString());
    }
}
