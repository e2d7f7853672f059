package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Hand-written binding of R.layout.ac_location_details: the toolbar with its title view, over the
 * single fragment container.
 */
public class LocationDetailsBinding extends ViewDataBinding {

    public final ToolbarBinding toolbarLayout;

    LocationDetailsBinding(View root) {
        super((Object) null, root, 0);
        toolbarLayout = new ToolbarBinding(root);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
