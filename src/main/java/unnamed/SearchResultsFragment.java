package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment showing location search results, in a search mode: the flow it searches for (pickup,
 * or 2 for return).
 */
public abstract class SearchResultsFragment extends Fragment {

    static final String ARG_SEARCH_MODE = "searchMode";

    public int getSearchMode() {
        return requireArguments().getInt(ARG_SEARCH_MODE);
    }
}
