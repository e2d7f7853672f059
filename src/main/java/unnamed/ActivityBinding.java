package unnamed;

import android.view.View;

/**
 * Hand-written binding of R.layout.ac_toolbar_activity (and of the step counter's layout, which has
 * the same parts): one toolbar above the single fragment container. The screens read the toolbar
 * part as toolbarLayout, toolbarContainer or toolbar; all three are the same views.
 */
public class ActivityBinding extends HandWrittenBinding {

    public final ToolbarBinding toolbarLayout;
    public final ToolbarBinding toolbarContainer;
    public final ToolbarBinding toolbar;

    ActivityBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root);
        toolbarContainer = toolbarLayout;
        toolbar = toolbarLayout;
    }
}
