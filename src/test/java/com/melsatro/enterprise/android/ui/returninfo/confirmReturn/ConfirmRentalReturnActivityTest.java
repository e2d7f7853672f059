/*
 * Checks under Robolectric how the confirm-return screen finds the rental it shows and how it
 * leaves. setUp seeds four Ann Lee records: T1 for customer u1 and T4 for g1, both with confirmed
 * returns, and T2 (saved) and T3 (not saved), both with no customer. launch sets the session's
 * return info to the given ticket, starts the activity with optional name extras and idles. ticket
 * reads the first two characters of the shown fragment's text, or gives null when no fragment was
 * added.
 */
package com.melsatro.enterprise.android.ui.returninfo.confirmReturn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import services.RentalService;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRentalReturnActivityTest {

    @Before
    public void setUp() {
        RentalService.getInstance().clear();
        UserAccount.getInstance().setUserId(null);
        GuestSession.getInstance().setGuestId(null);
        SessionManager.getInstance().clear();
        MobileCore.INSTANCE.getTrackedStates().clear();
        add("T1", "u1", false, true);
        add("T2", null, true, false);
        add("T3", null, false, false);
        add("T4", "g1", false, true);
    }

    private static void add(String ticket, String customer, boolean saved, boolean returnConfirmed) {
        var record = new RentalService.Record(ticket, "Ann", "Lee", customer, saved, "Airport", null);
        record.returnConfirmed = returnConfirmed;
        RentalService.getInstance().add(record);
    }

    private static Intent names(String first, String ticket) {
        return new Intent().putExtra("firstName", first).putExtra("lastName", "Lee").putExtra("ticketNumber", ticket);
    }

    /** Launched with the extras, or with none; with the session's return info for the ticket. */
    private static ConfirmRentalReturnActivity launch(Intent extras, String ticket) {
        // The return info is replaced on every launch, with a null ticket when the test relies on
        // the intent's extras.
        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false, ticket, null, null, null));
        var intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRentalReturnActivity.class);
        var a = Robolectric.buildActivity(ConfirmRentalReturnActivity.class, extras == null ? intent : intent.putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Fragment shown(ConfirmRentalReturnActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static String ticket(ConfirmRentalReturnActivity a) {
        // The first child's text starts with the two-character ticket, so null here means no
        // rental was shown.
        return shown(a) == null ? null : ((TextView) child(a, 0)).getText().toString().substring(0, 2);
    }

    /** The details' text, "Rental details" and "Done". */
    private static View child(ConfirmRentalReturnActivity a, int index) {
        return ((ViewGroup) shown(a).getView()).getChildAt(index);
    }

    @Test
    public void signedInLoadsTheRentalOfTheConfirmedReturn() {
        UserAccount.getInstance().setUserId("u1");
        // When signed in, the ticket in the extras is loaded even though the first name's case
        // differs, and the screen is tracked as Dashboard/Notification.
        assertEquals("T3", ticket(launch(names("ann", "T3"), null)));
        assertEquals("Dashboard/Notification", MobileCore.INSTANCE.getTrackedStates().get(0).getFirst());
        // T2, a saved record with no customer, shows only when isUnAuthSavedRental is set; without
        // it no fragment is added.
        assertEquals("T2", ticket(launch(names("Ann", "T2").putExtra("isUnAuthSavedRental", true), null)));
        assertNull(ticket(launch(names("Ann", "T2"), null)));
        assertEquals("T1", ticket(launch(null, "T1")));
        UserAccount.getInstance().setUserId(null);
        // A guest id equal to the record's customer loads it just as a signed-in user would.
        GuestSession.getInstance().setGuestId("g1");
        assertEquals("T4", ticket(launch(null, "T4")));

        // g2 is not T4's customer: a dialog appears, and its positive button clears the return
        // info, finishes and starts MainActivity.
        GuestSession.getInstance().setGuestId("g2");
        var a = launch(null, "T4");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SessionManager.getInstance().getCurrentReturnInfo());
        assertTrue(a.isFinishing());
        assertEquals(".MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void notSignedInSearchesByTheNamesInTheIntent() {
        // When not signed in and with no ticket, the names decide: Ann gives T1, while Bob gives
        // no fragment and a shown dialog.
        assertEquals("T1", ticket(launch(names("Ann", null), null)));
        assertNull(ticket(launch(names("Bob", null), null)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsShowOnceAndTheScreenLeaves() {
        UserAccount.getInstance().setUserId("u1");
        var a = launch(null, "T1");
        var details = shown(a);
        // A later change notification must not replace the details fragment already shown.
        a.getViewModel().notifyChange(new EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(details, shown(a));
        a.setTitle("Your return");
        assertEquals("Your return", a.getBinding().toolbarLayout.titleText.getText().toString());
        // Child 1 opens RentalDetailsActivity with its flag set and the T1 rental; child 2, Done,
        // finishes with RESULT_OK (-1).
        child(a, 1).performClick();
        var next = shadowOf(a).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(RentalDetailsIntentBuilder.EXTRA_FLAG, false));
        assertEquals("T1", ((RentalDetails) next.getSerializableExtra(RentalDetailsIntentBuilder.EXTRA_RENTAL_DETAILS)).getRental().getTicketNumber());
        child(a, 2).performClick();
        assertTrue(a.isFinishing() && shadowOf(a).getResultCode() == -1);

        a = launch(null, "T1");
        // Close reports the item handled, clears the return info, finishes and starts
        // MainActivity; back also finishes and clears it, but starts nothing.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_frictionless_enrollment_close));
        assertTrue(a.isFinishing() && SessionManager.getInstance().getCurrentReturnInfo() == null);
        assertEquals(".MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
        a = launch(null, "T1");
        a.onBackPressed();
        assertTrue(a.isFinishing() && SessionManager.getInstance().getCurrentReturnInfo() == null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
