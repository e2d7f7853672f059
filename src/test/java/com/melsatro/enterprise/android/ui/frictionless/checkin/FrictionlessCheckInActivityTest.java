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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.MainActivity;
import com.melsatro.enterprise.android.R;

import java.time.Duration;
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
    private static final DriversLicense VALID = new DriversLicense(new Date(System.currentTimeMillis() + 86_400_000L));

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
        return launch(null, null, "5551234");
    }

    private static Fragment top(FrictionlessCheckInActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static void assertTop(Class<?> step, FrictionlessCheckInActivity a) {
        assertEquals(step, top(a).getClass());
    }

    private static Reservation sessionReservation() {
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
        assertSame(returnInfo, SessionManager.getInstance().getCurrentReturnInfo());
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
        var b = controller.recreate().get();
        var vm = b.getViewModel();
        assertSame(a.getViewModel(), vm);
        assertSame(vm, b.touchListener);
        assertEquals(DriversLicenseAuthStatus.AUTHENTICATED, vm.driversLicenseAuthStatus.getValue());
        assertEquals(DriversLicenseVriStatus.SUBMITTED, vm.driversLicenseVriStatus.getValue());
        assertFalse(vm.getAuthenticatedDriversLicense().isExpired(new Date()));
        assertEquals(1, b.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void menuClosesCallsAndGoesBack() {
        var a = launch();
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_call));
        var dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        a.onCheckInStateChanged(new CheckInState(java.util.Collections.emptyList(), null));
        assertTop(CheckInStepFragment.class, a);
        assertEquals("Step 2 of 5", counter(a));
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertTop(WelcomeStepFragment.class, a);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(403, shadowOf(a).getResultCode());

        var b = launch();
        shadowOf(b).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertTrue(b.isFinishing());
        assertEquals(403, shadowOf(b).getResultCode());
        assertNull(sessionReservation());
    }

    private static void ready(FrictionlessCheckInActivity a) {
        a.getViewModel().setAuthenticatedDriversLicense(VALID);
        a.getViewModel().driversLicenseVriStatus.setValue(DriversLicenseVriStatus.SUBMITTED);
        a.onContinue();
    }

    @Test
    public void continueRoutesThePendingStep() {
        var a = launch();
        var vm = a.getViewModel();
        a.onContinue();
        assertTrue(vm.continueRequested.getValue());
        assertTrue(vm.loading.getValue());
        top(a);
        var licence = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3301, licence.requestCode);
        assertEquals(CheckInStep.DRIVERS_LICENSE, licence.intent.getSerializableExtra(DriversLicenseIntentBuilder.EXTRA_STEP));
        assertFalse(vm.continueRequested.getValue());
        assertFalse(vm.loading.getValue());
        assertNull(vm.pendingStep.getValue());

        vm.setAuthenticatedDriversLicense(VALID);
        a.onContinue();
        assertTop(RequiredStepFragment.class, a);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());

        var b = launch(new ConfirmationData(false, "Card declined"), null, null);
        ready(b);
        assertTop(WelcomeStepFragment.class, b);
        assertEquals("Card declined", dialogMessage());

        var c = launch(new ConfirmationData(true, null), null, null);
        ready(c);
        assertTop(EnrollmentStepFragment.class, c);
        assertFalse(c.getViewModel().continueRequested.getValue());
    }

    @Test
    public void failedLicenceRequestsTheDocumentOnce() {
        var a = launch();
        a.applyDriversLicense(new DriversLicenseResponse(null, "Unreadable licence"));
        assertTop(DocumentRequestFragment.class, a);
        assertEquals("Unreadable licence", dialogMessage());
        assertFalse(a.getViewModel().driversLicenseRequested.getValue());
        a.getViewModel().refreshCheckIn();
        top(a);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void activityResultsRouteOrGoHome() {
        var a = launch();
        a.onActivityResult(3301, Activity.RESULT_OK, null);
        assertTop(DriversLicenseStepFragment.class, a);
        a.onSessionTimeout();
        a.onActivityResult(3302, 1001, null);
        assertFalse(a.timeoutDialogShown);
        assertFalse(a.isFinishing());
        a.onSessionTimeout();
        a.onActivityResult(3302, 1002, null);
        assertFalse(a.timeoutDialogShown);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepResultsShowTheirStepOrEndCheckIn() {
        var a = launch();
        a.hideHomeUpArrow();
        a.onStepResult(CheckInStep.DRIVER_LICENSE_EXPIRED);
        assertTop(DriversLicenseStepFragment.class, a);
        assertTrue(upShown(a));
        a.onStepResult(CheckInStep.IDENTITY_VERIFICATION);
        assertTop(IdentityVerificationStepFragment.class, a);
        a.onStepResult(CheckInStep.PAYMENT_NAME);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void verificationPendingThenSubmitted() {
        var a = launch();
        var data = new VerificationData();
        a.onVerificationPending(data);
        assertSame(data, a.getViewModel().getPendingVerification());
        assertTop(PendingStepFragment.class, a);
        a.onVerificationSubmitted(data);
        assertEquals(DriversLicenseVriStatus.SUBMITTED, a.getViewModel().driversLicenseVriStatus.getValue());
        assertEquals(CheckInStep.DRIVERS_LICENSE, a.getViewModel().getCheckInState().getNextRequiredStep());
        assertTop(CheckInStepFragment.class, a);
    }

    @Test
    public void laterStepsAndReservationDetails() {
        var a = launch();
        a.onShowReview();
        assertTop(ReviewStepFragment.class, a);
        a.onShowFinalStep();
        assertTop(FinalStepFragment.class, a);
        a.onShowConfirmation();
        assertTop(ConfirmationFragment.class, a);
        assertEquals("Step 4 of 5", counter(a));
        a.onShowReservationDetails(RESERVATION);
        var details = shadowOf(a).getNextStartedActivity();
        assertEquals(ReservationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("C123", details.getStringExtra(EXTRA_CONFIRMATION_NUMBER));
        assertTrue(details.getBooleanExtra(EXTRA_FROM_CHECK_IN, false));
        assertFalse(details.getBooleanExtra(EXTRA_SHOW_MODIFY, true) || details.getBooleanExtra(EXTRA_SHOW_CANCEL, true) || details.getBooleanExtra(EXTRA_SHOW_REBOOK, true));
        assertNull(sessionReservation());
        a.onShowReservationDetails(null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sessionWarningShowsOneTrackedModal() {
        var a = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(540));
        var modal = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3302, modal.requestCode);
        assertEquals("1:00", modal.intent.getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE));
        var states = MobileCore.INSTANCE.getTrackedStates();
        assertEquals("Time Out Modal", states.get(states.size() - 1).getFirst());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        var shown = Robolectric.buildActivity(SessionTimeoutActivity.class, modal.intent).setup().get();
        shown.findViewById(R.id.timeout_go_home).performClick();
        assertEquals(1002, shadowOf(shown).getResultCode());
        a.onActivityResult(3302, 1001, null);
        a.onSessionTimeout();
        assertEquals("0:00", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE));
    }

    @Test
    public void finishedCheckInReturnsTheAnalytics() {
        var a = launch();
        a.onCheckInFinished();
        assertTrue(a.isFinishing());
        assertEquals(402, shadowOf(a).getResultCode());
        var data = (CheckInCompletedAnalyticsData) shadowOf(a).getResultIntent()
                .getSerializableExtra("ehi.EXTRA_CHECK_IN_COMPLETED_ANALYTICS_DATA");
        assertEquals("C123", data.getReservation().getConfirmationNumber());
        assertNull(sessionReservation());
    }

    @Test
    public void licenceResponseIsStoredAfterContinue() {
        var a = launch();
        a.onShowReview();
        top(a);
        a.applyDriversLicense(new DriversLicenseResponse(VALID, null));
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(a.getViewModel().continueRequested.getValue());
        assertSame(VALID, a.getViewModel().getAuthenticatedDriversLicense());
    }

    @Test
    public void touchDownIsReported() {
        var a = launch();
        int[] touches = {0};
        a.setTouchListener(() -> touches[0]++);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals(1, touches[0]);
    }

    @Test
    public void setTitleWritesTheTitleView() {
        var a = launch();
        a.setTitle(R.string.step_review);
        assertEquals(a.getString(R.string.step_review), ((TextView) a.findViewById(R.id.title_text)).getText().toString());
    }
}
