/*
 * Its location, dates and id come from the fragment arguments under the ARG_ keys. The host
 * activity must implement ToolbarScrollHost and be a LocationDetailsActivity. Without a location
 * from either argument, the text stays empty and a tap does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.location.LocationDetailsActivity;

import java.util.Date;

import services.LocationSearchService;

/**
 * Shows one location with the pickup and return dates, the location given or looked up by its id.
 * Tapping it chooses it for the activity. It scrolls under the host's toolbar, which fades in over
 * the first header height.
 */
public class LocationDetailsFragment extends Fragment {

    static final String ARG_LOCATION = "location";
    static final String ARG_LOCATION_ID = "locationId";
    static final String ARG_INCLUDE_EXTRAS = "includeExtras";
    static final String ARG_FLOW_TYPE = "flowType";
    static final String ARG_PICKUP_DATE = "pickupDate";
    static final String ARG_RETURN_DATE = "returnDate";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        Driver location = (Driver) arguments.getSerializable(ARG_LOCATION);
        if (location == null) {
            // Looked up only when no whole location was passed. The null check below covers a
            // lookup that finds nothing.
            location = LocationSearchService.getInstance().findById(arguments.getString(ARG_LOCATION_ID));
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        TextView view = new TextView(inflater.getContext());
        scroll.addView(view);
        ToolbarScrollHost host = (ToolbarScrollHost) requireActivity();
        // The header height is known once the toolbar is laid out.
        scroll.post(() -> view.setPadding(0, host.getHeaderHeight(), 0, 0));
        scroll.setOnScrollChangeListener((scrolled, x, y, oldX, oldY) -> {
            // This is the fraction of the header scrolled past, capped at 1. With a 200 px header,
            // y = 50 gives 0.25, so the background alpha is 64 and the title alpha is 0.25. From y
            // = 200 on, both are full.
            float shown = Math.min(1, y / (float) host.getHeaderHeight());
            host.setToolbarBackgroundAlpha(Math.round(255 * shown));
            host.setToolbarTitleAlpha(shown);
        });
        if (location != null) {
            view.setText(location + "\n" + line(R.string.pickup_date_text, (Date) arguments.getSerializable(ARG_PICKUP_DATE))
                    + line(R.string.return_date_text, (Date) arguments.getSerializable(ARG_RETURN_DATE)));
            // A final copy, since the lambda cannot capture the reassigned location variable.
            final Driver chosen = location;
            view.setOnClickListener(clicked -> {
                LocationDetailsActivity activity = (LocationDetailsActivity) requireActivity();
                activity.setSelectedLocation(chosen);
                activity.onLocationSelected(chosen);
            });
        }
        // The scroll view is the root, so the top padding scrolls away with the text.
        return scroll;
    }

    private String line(int labelId, Date date) {
        // A missing date gives an empty string, so its line is left out rather than shown as null.
        return date == null ? "" : getString(labelId) + ": " + date + "\n";
    }
}
