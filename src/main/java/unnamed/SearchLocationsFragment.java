/*
 * Builds its list in code as one vertical LinearLayout; search empties and refills it on each
 * call. Each row is a TextView or Button, and Button is a subclass of TextView, so one helper sets
 * the text, attaches the click and appends the row. Clicks look up the host activity as a
 * LocationSelectionListener only when tapped.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.enterprise.android.R;

import services.LocationSearchService;

/**
 * Lists what matches the query, one per row: the locations (each with a Details button), airports,
 * countries and places, then the current position; tapping one picks it for the activity.
 */
public class SearchLocationsFragment extends SearchResultsFragment {

    /**
     * Set only in onCreateView, so search must not run before the view exists.
     */
    private LinearLayout results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        results = new LinearLayout(inflater.getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        return results;
    }

    /**
     * Rows appear in loop order. The current-location row is added on every call, even when
     * nothing matches, and reports onPlaceSelected with null rather than a place.
     */
    public void search(String query) {
        results.removeAllViews();
        LocationSearchService service = LocationSearchService.getInstance();
        for (Driver location : service.search(query)) {
            add(new TextView(results.getContext()), location.toString(), view -> listener().onLocationSelected(location));
            // Each location gets two rows: its name picks it, and the button beneath asks for its
            // details.
            add(new Button(results.getContext()), getString(R.string.location_details_button), view -> listener().onLocationDetailsSelected(location));
        }
        for (Airport airport : service.searchAirports(query)) {
            add(new TextView(results.getContext()), airport.getName(), view -> listener().onAirportSelected(airport));
        }
        for (Country country : service.searchCountries(query)) {
            add(new TextView(results.getContext()), country.getName(), view -> listener().onCountrySelected(country));
        }
        for (SearchPlace place : service.searchPlaces(query)) {
            add(new TextView(results.getContext()), place.getName(), view -> listener().onPlaceSelected(place));
        }
        add(new TextView(results.getContext()), getString(R.string.current_location_text), view -> listener().onPlaceSelected(null));
    }

    private void add(TextView row, String text, View.OnClickListener onClick) {
        row.setText(text);
        row.setOnClickListener(onClick);
        results.addView(row);
    }

    /**
     * If the host is not a LocationSelectionListener, the tap throws ClassCastException. If the
     * fragment is detached, requireActivity throws IllegalStateException.
     */
    private LocationSelectionListener listener() {
        return (LocationSelectionListener) requireActivity();
    }
}
