package unnamed;

import android.os.Bundle;

/**
 * Builds the location search fragment, its search mode being the flow type.
 */
public class SearchLocationsFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public SearchLocationsFragmentBuilder flowType(int flowType) {
        arguments.putInt(SearchResultsFragment.ARG_SEARCH_MODE, flowType);
        return this;
    }

    public SearchLocationsFragment build() {
        SearchLocationsFragment fragment = new SearchLocationsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
