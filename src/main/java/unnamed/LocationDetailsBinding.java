package unnamed;

import android.view.View;

/**
 * Hand-written binding of R.layout.ac_location_details: the toolbar with its title view, over the
 * single fragment container.
 */
public class LocationDetailsBinding extends HandWrittenBinding {

    public final ToolbarBinding toolbarLayout;

    LocationDetailsBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root);
    }
}
