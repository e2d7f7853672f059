package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.melsatro.enterprise.android.R;

/**
 * Hand-written binding of R.layout.ac_vehicle_filter_list: the toolbar, its title view and the
 * close button.
 */
public class AcVehicleFilterListBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final View closeButton;

    AcVehicleFilterListBinding(View root) {
        super((Object) null, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        closeButton = root.findViewById(R.id.close_button);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
