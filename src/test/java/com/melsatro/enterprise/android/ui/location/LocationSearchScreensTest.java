/*
 * Robolectric tests for the location search screen and the location details screen. Each test
 * seeds the shared search service and builds an intent with date, flow and mode extras. It
 * launches a screen, types a query or taps a result row or the details content, then checks the
 * intent the screen starts next. Result rows are read back from the search fragment's child text
 * views. Tracked analytics go into static lists on the MobileCore singleton, and setUp empties
 * them so indexes such as ACTIONS.get(0) refer to the current test only.
 */
package com.melsatro.enterprise.android.ui.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ItineraryIntentBuilder.*;
import static unnamed.SearchLocationsArgs.*;
import static unnamed.ModifyReturnIntentBuilder.*;
import static unnamed.LocationResultsIntentBuilder.*;
import static unnamed.LocationDetailsArgs.*;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.reservation.ItineraryActivity;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import services.LocationSearchService;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchScreensTest {

    /**
     * Two ENTERPRISE-brand locations whose last flag is false; the two below have other brands and
     * a true flag, and the tests show that picking either of those opens a dialog instead of
     * starting a screen.
     */
    static final Driver ORD = new Driver("ORD", "Chicago O'Hare", "ENTERPRISE", false);
    static final Driver MDW = new Driver("MDW", "Chicago Midway", "ENTERPRISE", false);
    static final Driver ALAMO = new Driver("AL1", "Loop Alamo", "ALAMO", true);
    static final Driver PARTNER = new Driver("PT1", "Loop Partner", "PARTNER", true);
    /**
     * Three distinct instants, so each check can tell which date a screen forwarded under which
     * key.
     */
    static final Date PICKUP = new Date(1), RETURN = new Date(2), RETURN_TIME = new Date(3);
    static final RentalReturnInfo INFO = new RentalReturnInfo(true);
    /**
     * F is the extra key for the filter map. HERE is the current-location row text plus the
     * separator that shown() appends; that row ends every result list checked here.
     */
    static final String F = "SELECTED_FILTERS", HERE = "Current location;";
    static final Coordinates POINT = new Coordinates(41.9, -87.9);
    static final SearchPlace PLACE = new SearchPlace("Chicago Loop", POINT);
    /**
     * Both lists are static state on the MobileCore singleton and are shared by all tests, which
     * is why setUp clears them.
     */
    static final List<kotlin.Pair<String, Map<String, String>>> ACTIONS = MobileCore.INSTANCE.getTrackedActions(), STATES = MobileCore.INSTANCE.getTrackedStates();
    static final String MODIFY = "com.melsatro.enterprise.android.ui.returninfo.ModifyRentalReturnActivity";
    final SessionManager session = SessionManager.getInstance();
    /**
     * An empty map whose identity is checked: the search view model must hold this very instance.
     */
    final HashMap<String, String> filters = new HashMap<>();

    @Before
    public void setUp() {
        // With these entries, the query "ca" lists ORD, MDW, the airport, the country and the
        // place. The query "hare" puts ORD first.
        LocationSearchService.getInstance().setLocations(Arrays.asList(ORD, MDW, ALAMO, PARTNER));
        LocationSearchService.getInstance().setPlaces(Arrays.asList(new Airport("Chicago O'Hare Airport", POINT)),
                Arrays.asList(new Country("CA", "Canada")), Arrays.asList(PLACE));
        // The session singleton outlives each test, so the flag is reset here; tests that need the
        // in-reservation behaviour switch it on themselves.
        session.getReservationState().setInReservationFlow(false);
        STATES.clear();
        ACTIONS.clear();
    }

    static Intent search() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchLocationsActivity.class)
                .putExtra(EXTRA_PICKUP_DATE, PICKUP).putExtra(EXTRA_RETURN_DATE, RETURN).putExtra(EXTRA_RETURN_TIME, RETURN_TIME);
    }

    static Intent details(Driver location) {
        return new Intent(RuntimeEnvironment.getApplication(), LocationDetailsActivity.class).putExtra(EXTRA_LOCATION, location);
    }

    @SuppressWarnings("unchecked")
    static <A extends AppCompatActivity> A open(Intent intent) {
        // Picks the activity class from the intent's component name, so one helper serves both
        // screens. It then idles the main looper so work posted during setup has run before the
        // test reads views.
        Class<?> screen = intent.getComponent().getClassName().contains("Details") ? LocationDetailsActivity.class : SearchLocationsActivity.class;
        A activity = Robolectric.buildActivity((Class<A>) screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Appends each row's text followed by ";". An empty list gives "", and the row order is part
     * of every comparison.
     */
    static String shown(SearchLocationsActivity activity) {
        ViewGroup list = (ViewGroup) activity.findSearchFragment().getView();
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            texts += ((TextView) list.getChildAt(i)).getText() + ";";
        }
        return texts;
    }

    /**
     * Setting the text runs the search through the screen's text watcher, then the top row is
     * tapped. The result is null when the tap started no activity.
     */
    static Intent pick(SearchLocationsActivity activity, String query) {
        activity.getBinding().searchInput.setText(query);
        return tap(activity, 0);
    }

    static Intent tap(SearchLocationsActivity activity, int row) {
        ((ViewGroup) activity.findSearchFragment().getView()).getChildAt(row).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // intent is returned only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Fragment fragment(LocationDetailsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
    }

    static TextView content(LocationDetailsActivity activity) {
        // The first child of the details fragment holds the location text and also acts as the
        // select control in these tests.
        return (TextView) ((ViewGroup) fragment(activity).getView()).getChildAt(0);
    }

    static Intent select(LocationDetailsActivity activity) {
        content(activity).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<Object> extras(Intent intent, String... keys) {
        return values(intent.getExtras(), keys);
    }

    /**
     * Returns values in key order with null for any absent key, so a list comparison also proves
     * that keys are missing.
     */
    static List<Object> values(Bundle bundle, String... keys) {
        List<Object> values = new ArrayList<>();
        for (String key : keys) {
            values.add(bundle.get(key));
        }
        return values;
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchOpens() {
        // With no deal selected the screen opens without a toast; with a deal selected it shows
        // the deals toast.
        session.getReservationState().setSelectedDeal(null);
        SearchLocationsActivity activity = open(search().putExtra(F, filters));
        assertEquals(activity.getString(R.string.locations_pickup_search_placeholder), activity.getBinding().searchInput.getHint());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(activity.findSearchFragment());
        assertSame(filters, activity.getViewModel().getSelectedFilters());
        assertNull(ShadowToast.getLatestToast());
        session.getReservationState().setSelectedDeal("SPRING");
        // Flow 2 switches the hint to the return placeholder.
        activity = open(search().putExtra(EXTRA_FLOW, 2));
        assertEquals(activity.getString(R.string.locations_return_search_placeholder), activity.getBinding().searchInput.getHint());
        assertEquals(activity.getString(R.string.deals_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searching() {
        SearchLocationsActivity activity = open(search());
        EditText input = activity.getBinding().searchInput;
        input.setText("ca");
        // For "ca", each location row is followed by its Details row, then come the airport, the
        // country, the place and the current-location row. "Loop Alamo" and "Loop Partner" do not
        // contain "ca".
        assertEquals(ORD + ";Details;" + MDW + ";Details;Chicago O'Hare Airport;Canada;Chicago Loop;" + HERE, shown(activity));
        // Clearing empties the input and leaves only the current-location row.
        activity.getBinding().clearSearchButton.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(HERE, shown(activity));
        // With the watcher removed, typing no longer searches. The next two checks therefore show
        // that the IME search action and the Enter key each run the search on their own.
        input.removeTextChangedListener(activity.searchTextWatcher);
        input.setText("midway");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(MDW + ";Details;" + HERE, shown(activity));
        // "xyz" matches nothing, and the current-location row still remains.
        input.setText("xyz");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(HERE, shown(activity));
    }

    @Test
    public void pickingALocationOpensTheNextScreenByFlow() {
        // In modify-return mode with return info, the pick opens the modify screen. It carries ORD
        // as the new location, the return date as scheduled-in and the return time as
        // scheduled-out. Without return info, the started intent has no extras.
        Intent modify = search().putExtra(EXTRA_MODIFY_RETURN, true);
        SearchLocationsActivity activity = open(new Intent(modify).putExtra(EXTRA_RETURN_INFO, INFO));
        Intent next = pick(activity, "hare");
        assertEquals(MODIFY, next.getComponent().getClassName());
        assertEquals(Arrays.asList(ORD, RETURN, RETURN_TIME), extras(next, EXTRA_NEW_RETURN_LOCATION, EXTRA_SCHEDULED_DATE_IN, EXTRA_SCHEDULED_DATE_OUT));
        assertTrue(next.getSerializableExtra(EXTRA_RENTAL_DETAILS) instanceof RentalDetails);
        // The flags must equal CLEAR_TOP exactly, not just include it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertEquals("hare", ACTIONS.get(0).getSecond().get("search.query"));
        assertSame(ORD, activity.getViewModel().getSelectedLocation());
        assertTrue(pick(open(modify), "hare").getExtras().isEmpty());

        // Outside the reservation flow a pick starts a new reservation: the default flow sends ORD
        // as the pickup location, and flow 2 sends it as the return location.
        assertEquals(Arrays.asList(true, ORD, PICKUP, RETURN_TIME), extras(pick(open(search()), "hare"), START_NEW_RES, EXTRA_PICKUP_LOCATION, EXTRA_PICKUP_DATE, EXTRA_RETURN_TIME));
        assertEquals(Arrays.asList(true, ORD, PICKUP), extras(pick(open(search().putExtra(EXTRA_FLOW, 2)), "hare"), START_NEW_RES, EXTRA_RETURN_LOCATION, EXTRA_PICKUP_DATE));
        // Inside the reservation flow the pick opens the itinerary screen without START_NEW_RES.
        // Flow 2 then sends the return location as its only extra.
        session.getReservationState().setInReservationFlow(true);
        next = pick(open(search()), "hare");
        assertEquals(ItineraryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(null, ORD, RETURN), extras(next, START_NEW_RES, EXTRA_PICKUP_LOCATION, EXTRA_RETURN_DATE));
        assertEquals(Collections.singleton(EXTRA_RETURN_LOCATION), pick(open(search().putExtra(EXTRA_FLOW, 2)), "hare").getExtras().keySet());
    }

    @Test
    public void partnerBrandAsksBeforeOpeningItsSite() {
        SearchLocationsActivity activity = open(search());
        SearchLocationsViewModel model = activity.getViewModel();
        // Each partner pick starts nothing and shows a dialog. The positive button then opens that
        // brand's URL from the view model as the data of the started intent.
        for (Driver partner : Arrays.asList(ALAMO, PARTNER)) {
            assertNull(pick(activity, partner.getName()));
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(partner == ALAMO ? model.getAlamoUrl() : model.getPartnerUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // The negative button starts nothing.
        pick(activity, "partner");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchOpensLocationDetails() {
        session.getReservationState().setInReservationFlow(true);
        // Every mode extra is set so the test can check that all of them reach the details screen,
        // with the in-reservation flag taken from the session.
        SearchLocationsActivity activity = open(search().putExtra(EXTRA_FLOW, 2).putExtra(EXTRA_DEALS_MODE, true)
                .putExtra(START_NEW_RES, true).putExtra(EXTRA_MODIFY_RETURN, true).putExtra(EXTRA_RETURN_INFO, INFO));
        activity.getBinding().searchInput.setText("hare");
        // For "hare", row 0 is ORD and row 1 is its Details row.
        Intent next = tap(activity, 1);
        assertEquals(LocationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(ORD, 2, RETURN, RETURN_TIME, true, true, true, true, INFO), extras(next, EXTRA_LOCATION,
                EXTRA_FLOW, EXTRA_RETURN_DATE, EXTRA_RETURN_TIME, EXTRA_DEALS_MODE, START_NEW_RES, EXTRA_IN_RESERVATION_FLOW, EXTRA_MODIFY_RETURN, EXTRA_RETURN_INFO));
        assertEquals("Location Detail", ACTIONS.get(0).getFirst());
    }

    @Test
    public void airportCountryPlaceAndCurrentPositionOpenResults() {
        // For "ca" the rows are 4 airport, 5 country, 6 place and 7 current location, as traced in
        // searching().
        SearchLocationsActivity activity = open(search().putExtra(EXTRA_FLOW, 2).putExtra(EXTRA_RENTAL_CODE, "R1").putExtra(F, filters));
        ShadowActivity shadow = shadowOf(activity);
        activity.getBinding().searchInput.setText("ca");
        Intent next = tap(activity, 4);
        // The center is compared through toString, so only the text form of the coordinates has to
        // match.
        assertEquals(POINT.toString(), next.getSerializableExtra(EXTRA_CENTER).toString());
        assertEquals("Chicago O'Hare Airport", next.getStringExtra(EXTRA_TITLE));
        assertEquals(Arrays.asList("CA", "Canada"), extras(tap(activity, 5), EXTRA_COUNTRY_CODE, EXTRA_TITLE));
        assertEquals("CA", ACTIONS.get(0).getSecond().get("country.code"));

        // A place result forwards its title, the rental code, the pickup date and the same filters
        // map. It is also stored as the most recent search.
        assertEquals(Arrays.asList("Chicago Loop", "R1", PICKUP, filters), extras(tap(activity, 6), EXTRA_TITLE, EXTRA_RENTAL_CODE, EXTRA_PICKUP_DATE, F));
        assertSame(PLACE, session.getRecentSearches().get(0));

        // The first tap on the current-location row requests a permission. A denied result (-1,
        // PackageManager.PERMISSION_DENIED) shows the denied toast.
        tap(activity, 7);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        assertEquals(activity.getString(R.string.location_permission_denied_text), ShadowToast.getTextOfLatestToast());
        // After the permission is granted, the same row opens results with the filters but with no
        // center or title extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        assertEquals(Arrays.asList(null, null, filters), extras(tap(activity, 7), EXTRA_CENTER, EXTRA_TITLE, F));
    }

    @Test
    public void modifyFlowWithReturnInfoTracksEachResume() {
        // Two modify-return screens, one with return info and one without, each go through setup
        // and then pause and resume. Over all four resumes only two states are recorded, and the
        // second carries the checked name.
        Robolectric.buildActivity(SearchLocationsActivity.class, search().putExtra(EXTRA_MODIFY_RETURN, true).putExtra(EXTRA_RETURN_INFO, INFO))
                .setup().pause().resume();
        Robolectric.buildActivity(SearchLocationsActivity.class, search().putExtra(EXTRA_MODIFY_RETURN, true)).setup().pause().resume();
        assertEquals(2, STATES.size());
        assertEquals("Modify Return/Search Location", STATES.get(1).getFirst());
    }

    @Test
    @Config(qualifiers = "h100dp") // a screen short enough for the details to scroll
    public void locationDetailsOpens() {
        LocationDetailsActivity activity = open(details(ORD).putExtra(EXTRA_PICKUP_DATE, PICKUP));
        TextView title = activity.getBinding().toolbarLayout.toolbarTitle;
        // At the top of the content, the title and the toolbar drawable are fully transparent. The
        // toolbar uses the activity's own drawable as its background, which is what the scroll
        // fades in.
        assertEquals(Arrays.asList(activity.getString(R.string.location_details_title), 0f, 0), Arrays.asList(title.getText().toString(), title.getAlpha(), activity.toolbarDrawable.getAlpha()));
        assertSame(activity.toolbarDrawable, activity.getBinding().toolbarLayout.toolbar.getBackground());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        int header = activity.getBinding().toolbarLayout.toolbar.getHeight();
        // The content is padded by the toolbar height, so scrolling by that height is the full
        // fade range.
        assertEquals(header, content(activity).getPaddingTop());
        ScrollView scroll = (ScrollView) fragment(activity).getView();
        // Alpha follows scroll over header height. Half the header gives 0.5 for the title and 0.5
        // × 255 = 127.5, about 128, for the drawable; the full header gives 1 and 255.
        scroll.scrollTo(0, header / 2);
        assertEquals(0.5, title.getAlpha(), 0.02);
        assertEquals(128, activity.toolbarDrawable.getAlpha(), 3);
        scroll.scrollTo(0, header);
        assertEquals(Arrays.asList(1f, 255), Arrays.asList(title.getAlpha(), activity.toolbarDrawable.getAlpha()));
        assertTrue(fragmentText(activity).contains(ORD.getName()) && fragmentText(activity).contains(PICKUP.toString()));

        // Without a location object, the id, the extras flag and the flow go into the fragment
        // arguments, and the fragment still shows MDW's name.
        activity = open(details(null).putExtra(EXTRA_LOCATION_ID, "MDW").putExtra(EXTRA_INCLUDE_EXTRAS, true).putExtra(EXTRA_FLOW, 2));
        assertEquals(Arrays.asList("MDW", true, 2), values(fragment(activity).requireArguments(), "locationId", "includeExtras", "flowType"));
        assertTrue(fragmentText(activity).contains(MDW.getName()));
    }

    static String fragmentText(LocationDetailsActivity activity) {
        return content(activity).getText().toString();
    }

    @Test
    public void selectingInLocationDetails() {
        // Details in modify-return mode with return info send ORD and the return date as
        // scheduled-in to the modify screen. Without return info the modify screen starts with no
        // extras.
        Intent modify = details(ORD).putExtra(EXTRA_MODIFY_RETURN, true).putExtra(EXTRA_RETURN_DATE, RETURN);
        LocationDetailsActivity activity = open(new Intent(modify).putExtra(EXTRA_RETURN_INFO, INFO));
        Intent next = select(activity);
        assertEquals(Arrays.asList(ORD, RETURN), extras(next, EXTRA_NEW_RETURN_LOCATION, EXTRA_SCHEDULED_DATE_IN));
        assertTrue(next.getSerializableExtra(EXTRA_RENTAL_DETAILS) instanceof RentalDetails);
        assertSame(ORD, activity.getViewModel().getSelectedLocation());
        next = select(open(modify));
        assertTrue(MODIFY.equals(next.getComponent().getClassName()) && next.getExtras().isEmpty());

        // In the reservation flow with flow 2, the return location, date and time are forwarded
        // and the flow is kept, but the pickup time is not.
        next = select(open(details(ORD).putExtra(EXTRA_IN_RESERVATION_FLOW, true).putExtra(EXTRA_FLOW, 2)
                .putExtra(EXTRA_PICKUP_TIME, PICKUP).putExtra(EXTRA_RETURN_DATE, RETURN).putExtra(EXTRA_RETURN_TIME, RETURN_TIME)));
        assertEquals(Arrays.asList(ORD, RETURN, RETURN_TIME, null, 2), extras(next, EXTRA_RETURN_LOCATION, EXTRA_RETURN_DATE, EXTRA_RETURN_TIME, EXTRA_PICKUP_TIME, EXTRA_FLOW));

        // Outside any flow, selecting starts a new reservation with flow 0, the filters, the
        // pickup date and ORD as pickup location, and the flags equal CLEAR_TOP exactly. If
        // START_NEW_RES is false, that extra is left out.
        Intent raw = details(ORD).putExtra(F, filters).putExtra(EXTRA_PICKUP_DATE, PICKUP);
        next = select(open(new Intent(raw).putExtra(START_NEW_RES, true)));
        assertEquals(Arrays.asList(filters, PICKUP, ORD, true, 0), extras(next, F, EXTRA_PICKUP_DATE, EXTRA_PICKUP_LOCATION, START_NEW_RES, EXTRA_FLOW));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertFalse(select(open(new Intent(raw).putExtra(START_NEW_RES, false))).hasExtra(START_NEW_RES));

        // A partner brand starts nothing and shows a dialog instead.
        assertNull(select(open(details(ALAMO))));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
