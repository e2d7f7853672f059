/*
 * Robolectric tests for the my-rentals screen, which shows a main fragment, a rental list or a
 * rental's details in one container. The screen decides whether close, up and back pop the back
 * stack or finish the screen. Rentals come either from an intent extra or from records the tests
 * add to the shared rental service for the signed-in user. signIn and signOut set and reset the
 * user id, the rental service and the session singletons around every test. Helpers idle the main
 * looper before reading the container fragment, whose child text views are read as lines or
 * clicked by index.
 */
package com.melsatro.enterprise.android.ui.myrentalsfulldialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melsatro.enterprise.android.MainActivity;
import com.melsatro.enterprise.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import services.RentalService;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MyRentalsActivityTest {

    /**
     * An active rental passed directly through the initial data extra.
     */
    private static final Rental OPEN = new Rental("T1", "Ann Lee", "Airport", false);

    @Before
    public void signIn() {
        UserAccount.getInstance().setUserId("U1");
    }

    @After
    public void signOut() {
        UserAccount.getInstance().setUserId(null);
        RentalService.getInstance().clear();
        SessionManager.getInstance().clear();
    }

    /**
     * Adds a record for U1, the signed-in user, returning at Downtown. The returned flag sets the
     * confirmed return, which the text shows as "(returned)".
     */
    private static void rentalOnRecord(String ticket, boolean returned) {
        RentalService.Record record = new RentalService.Record(ticket, "Ann", "Lee", "U1", false, "Downtown", null);
        record.returnConfirmed = returned;
        RentalService.getInstance().add(record);
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MyRentalsActivity.class);
    }

    private static ActivityController<MyRentalsActivity> controller(Intent intent) {
        return Robolectric.buildActivity(MyRentalsActivity.class, intent).setup();
    }

    private static MyRentalsActivity launch() {
        return controller(intent()).get();
    }

    /**
     * Idles first so pending fragment transactions are committed before the container is read.
     */
    private static Fragment shown(MyRentalsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    private static String text(Fragment fragment) {
        ViewGroup view = (ViewGroup) fragment.getView();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            text.append(((TextView) view.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    private static void click(Fragment fragment, int child) {
        ((ViewGroup) fragment.getView()).getChildAt(child).performClick();
    }

    /**
     * Adds an empty fragment as one more back stack entry, so popping and finishing can be told
     * apart by the entry count.
     */
    private static void pushBackStackEntry(MyRentalsActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "extra").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTheGivenOrLoadedRentals() {
        MyRentalsActivity activity = controller(intent()
                .putExtra(MyRentalsActivityNavigation.EXTRA_INITIAL_DATA, new ArrayList<>(Arrays.asList(OPEN)))).get();
        assertEquals(activity.getString(R.string.rental_details_title), activity.getToolbar().getTitle().toString());
        Fragment main = shown(activity);
        assertTrue(main instanceof MainFragment);
        // Initial data is shown in active-rental mode under the rental details title.
        assertEquals(MyRentalsViewModel.DisplayMode.ACTIVE_RENTAL + "\n" + OPEN + "\n", text(main));

        rentalOnRecord("T2", true);
        // The show-rentals extra loads the service's records into the list fragment.
        Fragment list = shown(controller(intent().putExtra(MyRentalsActivityNavigation.EXTRA_SHOW_RENTALS, true)).get());
        assertTrue(list instanceof RentalsListFragment);
        assertEquals("T2 Ann Lee, return at Downtown (returned)\n", text(list));

        RentalService.getInstance().clear();
        // With no extras and no records, the main fragment gets no rentals argument and shows the
        // no-rentals mode with a Home row.
        Fragment empty = shown(launch());
        assertTrue(empty instanceof MainFragment);
        assertFalse(empty.requireArguments().containsKey("rentals"));
        assertEquals(MyRentalsViewModel.DisplayMode.NO_RENTALS + "\nHome\n", text(empty));
    }

    @Test
    public void closeUpAndBackResetWithoutAnActiveRentalElsePop() {
        // With no rental on record, close and back both clear the return info and finish. Both
        // back stack entries stay: the one present after launch and the pushed one.
        for (boolean close : new boolean[] {true, false}) {
            SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false));
            MyRentalsActivity reset = launch();
            pushBackStackEntry(reset);
            if (close) {
                shadowOf(reset).clickMenuItem(R.id.action_close);
            } else {
                reset.onBackPressed();
            }
            assertNull(SessionManager.getInstance().getCurrentReturnInfo());
            assertTrue(reset.isFinishing());
            assertEquals(2, reset.getSupportFragmentManager().getBackStackEntryCount());
        }

        // With an open rental, close, up and back each pop the pushed entry, leaving one. Back
        // with a single entry finishes instead and keeps the return info.
        SessionManager.getInstance().setCurrentReturnInfo(new RentalReturnInfo(false));
        rentalOnRecord("T1", false);
        MyRentalsActivity active = launch();
        for (int item : new int[] {R.id.action_close, android.R.id.home, 0}) {
            pushBackStackEntry(active);
            if (item == 0) {
                active.onBackPressed();
            } else {
                shadowOf(active).clickMenuItem(item);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, active.getSupportFragmentManager().getBackStackEntryCount());
        }
        assertFalse(active.isFinishing());
        active.onBackPressed();
        assertTrue(active.isFinishing());
        assertNotNull(SessionManager.getInstance().getCurrentReturnInfo());
    }

    @Test
    public void rowOpensDetailsDoneResetsToMainAndSafeCommits() {
        rentalOnRecord("T1", false);
        rentalOnRecord("T2", true);
        ActivityController<MyRentalsActivity> controller = controller(intent());
        MyRentalsActivity activity = controller.get();
        // Child 2 of the main fragment opens the details of T2.
        click(shown(activity), 2);
        Fragment details = shown(activity);
        assertTrue(details instanceof RentalDetailsFragment);
        assertEquals("T2 Ann Lee, return at Downtown (returned)\nDone\n", text(details));

        // Done returns to the main fragment and drops the pushed entry, leaving one.
        pushBackStackEntry(activity);
        click(details, 1);
        Fragment main = shown(activity);
        assertTrue(main instanceof MainFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // After stop the state is saved, so this click's commit throws. Once the service is empty,
        // the same click opens details without throwing.
        controller.pause().stop();
        try {
            click(main, 1);
            fail("a normal commit after the state is saved");
        } catch (IllegalStateException expected) {
        }
        RentalService.getInstance().clear();
        click(main, 1);
        assertTrue(shown(activity) instanceof RentalDetailsFragment);
    }

    @Test
    public void homeFadesToTheFirstScreen() {
        MyRentalsActivity activity = launch();
        click(shown(activity), 1);
        // Home starts the main activity on start screen 1 with the no-animation flag set and the
        // clear-task flag unset. It also sets the immediate fade pair as its transition.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra(HomeIntentBuilder.EXTRA_START_SCREEN, 0));
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, home.getFlags() & (Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals(R.anim.immediate_fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.immediate_fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void titlesGoToTheirOwnViews() {
        MyRentalsActivity activity = launch();
        // setTitle fills the custom title view and setToolbarTitle fills the toolbar's own title;
        // each lands only in its own view.
        activity.setTitle("Custom");
        activity.setToolbarTitle("Own");
        assertEquals("Custom", activity.getBinding().toolbarLayout.toolbarTitle.getText().toString());
        assertEquals("Own", activity.getToolbar().getTitle().toString());
    }
}
