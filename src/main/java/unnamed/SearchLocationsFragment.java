package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import services.LocationSearchService;

/**
 * Lists the locations that match the query, one per row; tapping one picks it for the activity.
 */
public class SearchLocationsFragment extends SearchResultsFragment {

    private LinearLayout results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        results = new LinearLayout(inflater.getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        return results;
    }

    public void search(String query) {
        results.removeAllViews();
        for (Driver location : LocationSearchService.getInstance().search(query)) {
            TextView row = new TextView(results.getContext());
            row.setText(location.toString());
            row.setOnClickListener(view -> ((LocationSelectionListener) requireActivity()).onLocationSelected(location));
            results.addView(row);
        }
    }
}
