package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings (there is no data binding compiler here): a binding has no
 * variables or observed fields, only the views its subclass finds by id.
 */
abstract class HandWrittenBinding extends ViewDataBinding {

    HandWrittenBinding(View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
