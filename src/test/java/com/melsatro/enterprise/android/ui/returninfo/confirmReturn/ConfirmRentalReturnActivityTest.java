package com.melsatro.enterprise.android.ui.returninfo.confirmReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.MainActivity;
import com.melsatro.enterprise.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import services.RentalService;
import unnamed.EventArgs;
import unnamed.GuestSession;
import unnamed.RentalDetails;
import unnamed.RentalDetailsActivity;
import unnamed.RentalReturnInfo;
import unnamed.SessionManager;
import unnamed.UserAccount;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRentalReturnActivityTest {

    private final RentalService service = RentalService.getInstance();

    @Before
    public void setUp() {
        service.clear();
        UserAccount.getInstance().setUserId(null);
        GuestSession.getInstance().setGuestId(null);
        SessionManager.getInstance().clear();
        MobileCore.INSTANCE.getTrackedStates().clear();
        add("T1", "u1", false, true);
        add("T2", null, true, false);
        add("T3", null, false, false);
        add("T4", "g1", false, true);
    }

    private void add(String ticket, String customer, boolean saved, boolean confirmed) {
        service.add(new RentalService.Record(ticket, "Ann", "Lee", customer, saved, false, "Airport", null));
        if (confirmed) {
            service.confirmReturn(ticket, "Downtown", null);
        }
    }

    private static Intent names(String first, String ticket) {
        return new Intent().putExtra("firstName", first).putExtra("lastName", "Lee").putExtra("ticketNumber", ticket);
    }

    private static ConfirmRentalReturnActivity launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmRentalReturnActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ConfirmRentalReturnActivity activity = Robolectric.buildActivity(ConfirmRentalReturnActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(Activity activity) {
        return ((ConfirmRentalReturnActivity) activity).getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static String shownText(Activity activity) {
        return ((TextView) shown(activity).getView()).getText().toString();
    }

    @Test
    public void signedInLoadsTheConfirmedReturnsRental() {
        UserAccount.getInstance().setUserId("u1");
        assertTrue(shownText(launch(names("ann", "T3"))).startsWith("T3"));
        assertEquals("Dashboard/Notification", MobileCore.INSTANCE.getTrackedStates().get(0).getFirst());
        assertTrue(shownText(launch(names("Ann", "T2").putExtra("isUnAuthSavedRental", true))).startsWith("T2"));
        assertNull(shown(launch(names("Ann", "T2"))));

        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false, "T1", null, null, null));
        assertTrue(shownText(launch(null)).startsWith("T1"));
        UserAccount.getInstance().setUserId(null);
        GuestSession.getInstance().setGuestId("g1");
        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false, "T4", null, null, null));
        assertTrue(shownText(launch(null)).startsWith("T4"));
    }

    @Test
    public void signedInWithoutConfirmedReturnAlertsThenGoesHome() {
        UserAccount.getInstance().setUserId("u2");
        SessionManager.getInstance().setInFlow(true);
        ConfirmRentalReturnActivity activity = launch(null);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionManager.getInstance().isInFlow());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notSignedInSearchesByTheNamesInTheIntent() {
        assertTrue(shownText(launch(names("Ann", null))).startsWith("T1"));
        ConfirmRentalReturnActivity activity = launch(names("Bob", null));
        assertNull(shown(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsShowOnceAndTheScreenLeaves() {
        UserAccount.getInstance().setUserId("u1");
        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false, "T1", null, null, null));
        ConfirmRentalReturnActivity activity = launch(null);
        Fragment details = shown(activity);
        activity.getViewModel().notifyChange(new EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(details, shown(activity));

        activity.setTitle("Your return");
        assertEquals("Your return", activity.getBinding().toolbarLayout.titleText.getText().toString());
        activity.openNextScreen(new RentalDetails(null, null, null, null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ehi.EXTRA_RENTAL_DETAILS_FLAG", false));
        activity.finishWithResult();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity = launch(null);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_frictionless_enrollment_close));
        assertNull(SessionManager.getInstance().getCurrentReturnInfo());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false, "T1", null, null, null));
        activity = launch(null);
        activity.onBackPressed();
        assertNull(SessionManager.getInstance().getCurrentReturnInfo());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
