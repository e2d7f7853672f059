package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melsatro.enterprise.android.R;

/**
 * Hand-written binding of R.layout.ac_vehicle_filter_list: the toolbar, its title view and the
 * close button.
 */
public class AcVehicleFilterListBinding extends HandWrittenBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final View closeButton;

    AcVehicleFilterListBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        closeButton = root.findViewById(R.id.close_button);
    }
}
