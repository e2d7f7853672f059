package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melsatro.enterprise.android.R;

/**
 * Stands where DataBindingUtil would: the bindings are written by hand, so each layout that has one
 * is mapped to it here.
 */
public class DataBindingHelper {

    /**
     * Inflates the layout, sets it as the activity's content and returns the layout's binding.
     */
    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B setContentView(Activity activity, int layoutId) {
        View root = activity.getLayoutInflater().inflate(layoutId, null, false);
        activity.setContentView(root);
        return (B) bind(root, layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        switch (layoutId) {
            case R.layout.ac_toolbar_activity:
                return new ActivityBinding(root);
            case R.layout.ac_vehicle_filter_list:
                return new AcVehicleFilterListBinding(root);
            case R.layout.ac_step_counter_toolbar_activity:
                return new ActivityBinding(root);
            case R.layout.ac_search_locations:
                return new SearchLocationsBinding(root);
            case R.layout.ac_location_details:
                return new LocationDetailsBinding(root);
            default:
                throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
