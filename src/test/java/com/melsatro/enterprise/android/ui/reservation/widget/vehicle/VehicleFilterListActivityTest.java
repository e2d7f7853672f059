/*
 * Robolectric tests for the vehicle filter screen, which passes the selected-filter map and the
 * ISO country list to its fragment. On close, the screen finishes and tracks the selected filters
 * together with reservation data from the session. Each launch carries at most one extra; with
 * none, the screen finishes without adding a fragment.
 */
package com.melsatro.enterprise.android.ui.reservation.widget.vehicle;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.ActionBar;
import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.R;
import java.io.Serializable;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class VehicleFilterListActivityTest {

    /** Launched with the one extra, or with no extras when the key is null. */
    private static VehicleFilterListActivity launch(String key, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleFilterListActivity.class);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(VehicleFilterListActivity.class, intent).setup().get();
    }

    /**
     * Two categories in insertion order with three items, two of them selected. The tracking
     * test's counts and joined strings follow from this map.
     */
    private static LinkedHashMap<String, List<FilterItem>> filters() {
        LinkedHashMap<String, List<FilterItem>> filters = new LinkedHashMap<>();
        filters.put("Class", Arrays.asList(new FilterItem("SUV", true), new FilterItem("Compact", false)));
        filters.put("Seats", Arrays.asList(new FilterItem("7", true)));
        return filters;
    }

    private static Bundle fragmentArguments(VehicleFilterListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container).getArguments();
    }

    @Test
    public void opensWithTheFiltersAndCountryCodesOrFinishesWithoutExtras() {
        LinkedHashMap<String, List<FilterItem>> saved = filters();
        VehicleFilterListActivity activity = launch("SELECTED_FILTERS", saved);
        Bundle arguments = fragmentArguments(activity);
        // The country list equals the platform's ISO country codes in order.
        assertEquals(Arrays.asList(Locale.getISOCountries()), arguments.getSerializable("COUNTRY_CODE_LIST"));
        Map<?, ?> shown = (Map<?, ?>) arguments.getSerializable("SELECTED_FILTERS");
        // Entries are compared as lists, so the category order must be kept as well.
        assertEquals(new ArrayList<>(saved.entrySet()), new ArrayList<>(shown.entrySet()));
        // Clearing the caller's map leaves the shown map with two entries, so the fragment holds
        // its own copy.
        saved.clear();
        assertEquals(2, shown.size());

        AcVehicleFilterListBinding binding = activity.getBinding();
        // The toolbar's own title is blank, the modal title goes to the custom title view, and a
        // close button replaces the up arrow.
        assertEquals("", binding.toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.vehicle_class_modal_title), binding.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.closeButton.getVisibility());
        assertNotNull(binding.closeButton.getBackground());
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertFalse(activity.isFinishing());

        // A null filters extra becomes an empty map, while a launch without that key gives the
        // fragment no filters argument.
        assertEquals(new LinkedHashMap<>(), fragmentArguments(launch("SELECTED_FILTERS", null)).getSerializable("SELECTED_FILTERS"));
        assertFalse(fragmentArguments(launch("FLOW", 1)).containsKey("SELECTED_FILTERS"));

        // With no extras at all, the screen finishes without adding a fragment.
        VehicleFilterListActivity withoutExtras = launch(null, null);
        assertTrue(withoutExtras.isFinishing());
        assertNull(withoutExtras.getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container));
    }

    @Test
    public void closeGoesBackThenTracksTheFiltersAndReservation() {
        // Seeds the session singleton so the tracked data has pickup, loyalty and deal values. The
        // session is cleared at the end of the test.
        SessionManager session = SessionManager.getInstance();
        session.getReservationState().setPickupLocation(new Driver("L1", "Airport", "ENTERPRISE", false));
        session.setCurrentReturnInfo(new RentalReturnInfo(true));
        session.getReservationState().setSelectedDeal("WEEKEND");
        VehicleFilterListActivity activity = launch("SELECTED_FILTERS", filters());
        activity.setTitle("Filters");
        assertEquals("Filters", activity.getBinding().toolbarTitle.getText().toString());

        List<kotlin.Pair<String, Map<String, String>>> states = MobileCore.INSTANCE.getTrackedStates();
        List<kotlin.Pair<String, Map<String, String>>> actions = MobileCore.INSTANCE.getTrackedActions();
        // Actions from earlier tests stay in the shared list, so the size taken before the click
        // is the index of the close action.
        int tracked = actions.size();
        activity.getBinding().closeButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("Close Filters", actions.get(tracked).getFirst());
        assertEquals("Reservation/Vehicle Filter", states.get(states.size() - 1).getFirst());
        Map<String, String> data = actions.get(tracked).getSecond();
        assertEquals("WEEKEND", data.get("reservation.deal"));
        // Categories and selected values follow map order. SUV and 7 are the selected items,
        // giving a result count of 2 out of 3 items in total.
        assertEquals("Class,Seats", data.get("filter.categories"));
        assertEquals("SUV,7", data.get("filter.values"));
        assertEquals("2", data.get("filter.resultCount"));
        assertEquals("3", data.get("filter.totalCount"));
        assertEquals("Airport", data.get("reservation.pickup.name"));
        assertEquals("true", data.get("return.loyaltyUsed"));
        assertEquals("Close Filters", data.get("custom.action"));
        assertTrue(data.containsKey("app.platform"));
        session.clear();
    }
}
