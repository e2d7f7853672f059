package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melsatro.enterprise.android.R;

/**
 * Hand-written binding of R.layout.ac_search_locations: the toolbar with the search field and its
 * clear button, above the search results container.
 */
public class SearchLocationsBinding extends HandWrittenBinding {

    public final ToolbarBinding toolbarLayout;
    public final EditText searchInput;
    public final Button clearSearchButton;

    SearchLocationsBinding(View root) {
        super(root);
        toolbarLayout = new ToolbarBinding(root);
        searchInput = root.findViewById(R.id.search_input);
        clearSearchButton = root.findViewById(R.id.clear_search_button);
    }
}
