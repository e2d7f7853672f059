/*
 * Reads two serializable arguments by fixed keys and joins them into one text view. Each filter
 * category is written as its key and the list's toString on its own line, followed by the country
 * code list's toString.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

/**
 * Shows the selected filters it is given, one category per line in their order, then the country
 * codes.
 */
public class VehicleFilterFragment extends Fragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // Unchecked cast. A missing key yields null, which skips the category lines.
        Map<String, List<FilterItem>> filters = (Map<String, List<FilterItem>>) arguments.getSerializable("SELECTED_FILTERS");
        StringBuilder text = new StringBuilder();
        if (filters != null) {
            // Lines come in the map's iteration order, which a LinkedHashMap keeps as insertion
            // order.
            for (Map.Entry<String, List<FilterItem>> category : filters.entrySet()) {
                text.append(category.getKey()).append(": ").append(category.getValue()).append('\n');
            }
        }
        // Appended even when the key is absent; StringBuilder appends a null object as "null".
        text.append(arguments.getSerializable("COUNTRY_CODE_LIST"));
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        return view;
    }
}
