package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.location.LocationDetailsActivity;

import java.util.Date;

import services.LocationSearchService;

/**
 * Shows one location with the pickup and return dates, the location given or looked up by its id.
 * Tapping it chooses it for the activity.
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
            location = LocationSearchService.getInstance().findById(arguments.getString(ARG_LOCATION_ID));
        }
        TextView view = new TextView(inflater.getContext());
        if (location != null) {
            view.setText(location + "\n" + line(R.string.pickup_date_text, (Date) arguments.getSerializable(ARG_PICKUP_DATE))
                    + line(R.string.return_date_text, (Date) arguments.getSerializable(ARG_RETURN_DATE)));
            final Driver chosen = location;
            view.setOnClickListener(clicked -> {
                LocationDetailsActivity activity = (LocationDetailsActivity) requireActivity();
                activity.setSelectedLocation(chosen);
                activity.onLocationSelected(chosen);
            });
        }
        return view;
    }

    private String line(int labelId, Date date) {
        return date == null ? "" : getString(labelId) + ": " + date + "\n";
    }
}
