/*
 * Drives the modify-return screen under Robolectric through its steps, its session, its timeout
 * modal and its result. setUp seeds the shared RentalService, SessionManager and MobileCore
 * tracking log. controller builds the activity from a ModifyReturnIntentBuilder intent, and launch
 * runs it through setup. top, text and click idle the main looper before reading or after acting,
 * so fragment changes and dialogs have landed; text and click expect each step's root view to hold
 * the text at child 0 and the button at child 1. modal pops the next activity started for a
 * result, so each call uses up one start.
 */
package com.melsatro.enterprise.android.ui.returninfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.*;
import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.returninfo.confirmReturn.ConfirmRentalReturnActivity;
import java.time.Duration;
import java.util.Date;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import services.RentalService;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ModifyRentalReturnActivityTest {

    /**
     * A fixed instant, so expected texts can be built from RETURN plus exact millisecond offsets.
     */
    private static final Date RETURN = new Date(1_700_000_000_000L);
    private static final RentalReturnInfo RENTAL = new RentalReturnInfo(true, "T1", RETURN, new LocationInfo("Airport"), new LocationInfo("Downtown"));

    @Before
    public void setUp() {
        // These singletons outlive a single activity, so each test resets them to one record for
        // T1 on the return date, contract C9 and an empty tracking log.
        RentalService.getInstance().clear();
        RentalService.getInstance().add(new RentalService.Record("T1", "Ann", "Lee", "u1", false, "Downtown", RETURN));
        SessionManager.getInstance().clear();
        SessionManager.getInstance().setCurrentContract("C9");
        MobileCore.INSTANCE.getTrackedStates().clear();
    }

    private static ActivityController<ModifyRentalReturnActivity> controller(RentalReturnInfo rental, Driver driver, Date date, Date time) {
        // A null driver, date or time is passed on as given; launch passes null for all three,
        // while the confirm test passes an override for each.
        Intent intent = new ModifyReturnIntentBuilder().location(driver).rentalDetails(new RentalDetails(rental, null, null, "C9"))
                .returnDate(date).returnTime(time).build(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(ModifyRentalReturnActivity.class, intent);
    }

    private static ModifyRentalReturnActivity launch() {
        return controller(RENTAL, null, null, null).setup().get();
    }

    /**
     * Idling first lets pending fragment transactions commit; otherwise the container could still
     * hold the previous step.
     */
    private static Fragment top(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    /** The text the step shows. */
    private static String text(FragmentActivity a) {
        return ((TextView) ((ViewGroup) top(a).getView()).getChildAt(0)).getText().toString();
    }

    /** Its button: Continue, or Confirm. */
    private static void click(FragmentActivity a) {
        ((ViewGroup) top(a).getView()).getChildAt(1).performClick();
        // Idling again makes sure the step change or dialog caused by the click has happened
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ModifyRentalViewModel.SessionState session(ModifyRentalReturnActivity a) {
        return a.getViewModel().getManagers().getSessionState();
    }

    private static String modal(ModifyRentalReturnActivity a) {
        // Robolectric removes the intent it returns here, so a second call with no new start gives
        // null, which the timeout test uses to prove the modal opens once.
        var started = shadowOf(a).getNextStartedActivityForResult();
        return started == null ? null : started.intent.getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE);
    }

    @Test
    public void opensWithTheRentalDetails() {
        var a = launch();
        var vm = a.getViewModel();
        assertEquals("Step 1 of 3", ((TextView) a.findViewById(R.id.step_counter)).getText().toString());
        int upAndHome = ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME;
        assertEquals(upAndHome, a.getSupportActionBar().getDisplayOptions() & upAndHome);
        assertTrue(top(a) instanceof ReturnDetailsFragment);
        assertEquals("T1\nDowntown\n" + RETURN, text(a));
        assertTrue(SessionManager.getInstance().isInFlow() && session(a).isActive() && vm.getWorkflowId() != null);
        assertEquals("C9", vm.getContractDetails());
        // The same intent with the corporate-type extra set to false must leave the contract
        // details null instead of C9.
        var intent = controller(RENTAL, null, null, null).getIntent().putExtra(ModifyReturnIntentBuilder.EXTRA_SELECTED_CORPORATE_TYPE, false);
        assertNull(Robolectric.buildActivity(ModifyRentalReturnActivity.class, intent).setup().get().getViewModel().getContractDetails());

        // With no flow in progress, an intent with no rental details makes the activity show the
        // failure dialog and leave the session inactive.
        SessionManager.getInstance().setInFlow(false);
        a = Robolectric.buildActivity(ModifyRentalReturnActivity.class, new ModifyReturnIntentBuilder().build(a)).setup().get();
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(a.getString(R.string.frictionless_enrollment_failure_title), title.getText().toString());
        assertFalse(SessionManager.getInstance().isInFlow() || session(a).isActive());
    }

    @Test
    public void closeAndBackReleaseTheSession() {
        var a = launch();
        // While the return is not confirmed, close finishes without starting any activity; once
        // the record's returnConfirmed is set, close starts MainActivity instead.
        shadowOf(a).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertTrue(a.isFinishing() && !session(a).isActive() && shadowOf(a).getNextStartedActivity() == null);
        a = launch();
        click(a);
        // Back from the second step returns to the details step and keeps the session; home and
        // close are what release it.
        a.onBackPressed();
        assertTrue(top(a) instanceof ReturnDetailsFragment && session(a).isActive());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing() && !session(a).isActive());

        RentalService.getInstance().findByTicket("T1").returnConfirmed = true;
        a = launch();
        shadowOf(a).clickMenuItem(R.id.action_frictionless_enrollment_close);
        assertEquals(".MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void savesAndRestoresTheWorkflowIdAndModalFlag() {
        var c = controller(RENTAL, null, null, null).setup();
        // The flag is set directly and saved with the state; setup(state) hands the bundle to a
        // new activity, which must restore both the flag and the workflow id.
        c.get().isShowingTimeoutModal = true;
        Bundle state = new Bundle();
        c.saveInstanceState(state);
        var restored = controller(RENTAL, null, null, null).setup(state).get();
        assertEquals(c.get().getViewModel().getWorkflowId(), restored.getViewModel().getWorkflowId());
        assertTrue(restored.isShowingTimeoutModal);
    }

    @Test
    public void startHandlesAPendingRedirectAndStopPausesAnInactiveSession() {
        // The activity is only created, not started: after 15 idle minutes the timeout is held as
        // a pending redirect, which start then shows as the 0:00 modal and clears.
        var c = controller(RENTAL, null, null, null).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        var redirect = c.get().getViewModel().getManagers().getRedirectState();
        assertTrue(redirect.isPending());
        c.start();
        assertEquals("0:00", modal(c.get()));
        assertFalse(redirect.isPending());
        var a = launch();
        // A started activity opens the warning at 14 minutes with one minute left, formatted as
        // 1:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals("1:00", modal(a));

        // Stop pauses only an inactive session: a later session's timeout then waits for the next start.
        for (boolean inactive : new boolean[] {false, true}) {
            c = controller(RENTAL, null, null, null).setup();
            if (inactive) {
                c.get().releaseSession();
            }
            // initialize restarts timing after stop, so the 15 minutes pass with the activity
            // stopped; a redirect ends up pending only when releaseSession made the session
            // inactive first.
            c.pause().stop().get().getViewModel().initialize();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
            assertEquals(inactive, c.get().getViewModel().getManagers().getRedirectState().isPending());
        }
    }

    @Test
    public void aDeclinedPaymentOrAnUnknownRentalIsShown() {
        var record = RentalService.getInstance().findByTicket("T1");
        // The alias of the record's payment method must reach the tracked state as payment.alias.
        record.paymentMethod = new PaymentMethodInfo(new PaymentMethodInfo.PaymentType("Card"), "Work card");
        record.returnConfirmed = true; // by an earlier change: the declined one still completes nothing
        var a = launch();
        // Continue, then Confirm; the declined payment shows exactly one dialog.
        click(a);
        click(a);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        var dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Work card", MobileCore.INSTANCE.getTrackedStates().get(0).getSecond().get("payment.alias"));
        // The negative button dials the number and leaves the dialog up; the positive one
        // dismisses it, but it neither finishes the screen nor sets a result.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("tel:+18555550100", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing() || a.isFinishing() || shadowOf(a).getResultIntent() != null);

        // With no records the ticket is unknown, so Continue shows a dialog and stays on the
        // details step.
        RentalService.getInstance().clear();
        click(a = launch());
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && top(a) instanceof ReturnDetailsFragment);
    }

    @Test
    public void showsTheTimeoutModalOnceAndActsOnItsResult() {
        var a = launch();
        // A timeout while the warning's modal is up opens no second modal: the single start
        // carries 60 seconds, formatted as 1:00.
        a.onTimeoutWarning(60);
        a.onTimeout();
        assertEquals("1:00", modal(a));
        assertNull(modal(a));
        assertEquals("Time Out Modal", MobileCore.INSTANCE.getTrackedStates().get(0).getFirst());
        a.onActivityResult(3301, SessionTimeoutActivity.RESULT_DISMISSED, null);
        // After a dismissed modal, a new warning opens nothing, but the timeout itself still opens
        // the 0:00 modal.
        a.onTimeoutWarning(30);
        assertNull(modal(a));
        a.onTimeout();
        assertEquals("0:00", modal(a));
        // Go home releases the session and starts MainActivity for a result.
        a.onActivityResult(3301, SessionTimeoutActivity.RESULT_GO_HOME, null);
        assertFalse(session(a).isActive());
        assertEquals(".MainActivity", shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getShortClassName());

        a = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Extending at 10 minutes restarts the count, so 10 more minutes stay short of the
        // 14-minute warning and no modal opens.
        a.onExtendSession();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertNull(modal(a));
    }

    @Test
    public void continueAndConfirmModifyTheReturn() {
        RentalService.getInstance().findByTicket("T1").paymentAuthorized = true;
        // Midtown from the driver replaces the location. The date is one day (86,400,000 ms) early
        // and the time one hour (3,600,000 ms) early, and the expected text puts the return at
        // RETURN minus their sum, 90,000,000 ms.
        var a = controller(RENTAL, new Driver("7", "Midtown", "E", false), new Date(RETURN.getTime() - 86_400_000L),
                new Date(RETURN.getTime() - 3_600_000L)).setup().get();
        var shown = "T1\nMidtown\n" + new Date(RETURN.getTime() - 90_000_000L);
        assertEquals(shown, text(a));
        // Hiding the toolbar must not stop the summary step from showing the up arrow.
        a.setToolbarVisible(false);
        click(a);
        assertTrue(top(a) instanceof ReturnSummaryFragment && text(a).equals(shown));
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        a.setTitle("Change return");
        assertEquals("Change return", a.getActivityBinding().toolbarLayout.toolbarTitle.getText().toString());
        click(a);
        var result = shadowOf(a).getResultIntent();
        // Confirm answers RESULT_OK (-1) with both flags set, tracks the confirmation state,
        // finishes and releases the session.
        assertTrue(result.getBooleanExtra("IS_LOYALTY_USED_RESULT", false) && result.getBooleanExtra("IS_USER_TRIP_SHORTENED", false));
        assertEquals("Modify Return/Confirmation", MobileCore.INSTANCE.getTrackedStates().get(0).getFirst());
        assertTrue(shadowOf(a).getResultCode() == -1 && a.isFinishing() && !session(a).isActive());

        // The confirm screen then reads the changed record for user u1: substring(3) drops "T1\n",
        // so it must show the new location and time under the renter's name.
        UserAccount.getInstance().setUserId("u1");
        SessionManager.getInstance().setCurrentReturnInfo(RENTAL);
        var confirm = Robolectric.buildActivity(ConfirmRentalReturnActivity.class).setup().get();
        // setUp does not reset UserAccount, so the test clears it right after the launch.
        UserAccount.getInstance().setUserId(null);
        assertEquals("T1\nAnn Lee\n" + shown.substring(3), text(confirm));
    }
}
