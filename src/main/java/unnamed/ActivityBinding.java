package unnamed;

import android.view.View;

/**
 * Hand-written binding of R.layout.ac_toolbar_activity (and of the step counter's layout, which has
 * the same parts): one toolbar above the single fragment container.
 */
public class ActivityBinding extends HandWrittenBinding {

    public final ToolbarBinding toolbarLayout;

    ActivityBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root);
    }
}
