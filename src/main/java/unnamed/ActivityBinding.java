package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hand-written binding of R.layout.ac_toolbar_activity (and of the step counter's layout, which has
 * the same parts): one toolbar above the single fragment container. The screens read the toolbar
 * part as toolbarLayout, toolbarContainer or toolbar; all three are the same views.
 */
public class ActivityBinding extends ViewDataBinding {

    public final ToolbarBinding toolbarLayout;
    public final ToolbarBinding toolbarContainer;
    public final ToolbarBinding toolbar;

    ActivityBinding(View root) {
        super((Object) null, root, 0);
        toolbarLayout = new ToolbarBinding(root);
        toolbarContainer = toolbarLayout;
        toolbar = toolbarLayout;
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
