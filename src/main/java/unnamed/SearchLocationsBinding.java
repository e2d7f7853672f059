package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.melsatro.enterprise.android.R;

/**
 * Hand-written binding of R.layout.ac_search_locations: the toolbar with the search field and its
 * clear button, above the search results container.
 */
public class SearchLocationsBinding extends ViewDataBinding {

    public final ToolbarBinding toolbarLayout;
    public final EditText searchInput;
    public final Button clearSearchButton;

    SearchLocationsBinding(View root) {
        super((Object) null, root, 0);
        toolbarLayout = new ToolbarBinding(root);
        searchInput = root.findViewById(R.id.search_input);
        clearSearchButton = root.findViewById(R.id.clear_search_button);
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { requestRebind(); }
    @Override public boolean hasPendingBindings() { return false; }
}
