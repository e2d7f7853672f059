package unnamed;

import java.util.List;

/**
 * State of the location search: the search type, and the session's reservation (whether one is
 * being built, its deal) and recent searches.
 */
public class SearchLocationsViewModel extends LocationSelectionViewModel {

    private int searchType;

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public SessionManager getSessionState() {
        return SessionManager.getInstance();
    }

    public boolean isInReservationFlow() {
        return getSessionState().getReservationState().isInReservationFlow();
    }

    public boolean isSavingRecentSearches() {
        return getSessionState().isSavingRecentSearches();
    }

    /** Keeps the place first among the recent searches, once. */
    public void saveRecentSearch(SearchPlace place) {
        List<SearchPlace> recentSearches = getSessionState().getRecentSearches();
        recentSearches.remove(place);
        recentSearches.add(0, place);
    }
}
