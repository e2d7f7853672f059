package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State behind the vehicle filter list: the selected filters it is handed, and the reservation
 * being built in the session (its deal, pickup location and return info).
 */
public class VehicleFilterListViewModel extends BaseViewModel {

    private final SessionManager session = SessionManager.getInstance();
    private Map<String, List<FilterItem>> selectedFilters = new LinkedHashMap<>();

    public void setSelectedFilters(Map<String, List<FilterItem>> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    /** The session's deal for the reservation, when it has one. */
    public Map<String, String> getAnalyticsData() {
        Map<String, String> data = new LinkedHashMap<>();
        String deal = session.getReservationState().getSelectedDeal();
        if (deal != null) {
            data.put("reservation.deal", deal);
        }
        return data;
    }

    /** The categories that have a selected value, in their order. */
    public List<String> getFilterCategories() {
        List<String> categories = new ArrayList<>();
        for (Map.Entry<String, List<FilterItem>> category : selectedFilters.entrySet()) {
            for (FilterItem item : category.getValue()) {
                if (item.isSelected()) {
                    categories.add(category.getKey());
                    break;
                }
            }
        }
        return categories;
    }

    /** The selected values, in their order. */
    public List<String> getFilterValues() {
        List<String> values = new ArrayList<>();
        for (List<FilterItem> items : selectedFilters.values()) {
            for (FilterItem item : items) {
                if (item.isSelected()) {
                    values.add(item.getName());
                }
            }
        }
        return values;
    }

    public int getResultCount() {
        return getFilterValues().size();
    }

    /** Every value the categories offer, selected or not. */
    public int getTotalCount() {
        int total = 0;
        for (List<FilterItem> items : selectedFilters.values()) {
            total += items.size();
        }
        return total;
    }

    public Driver getPickupInfo() {
        return session.getReservationState().getPickupLocation();
    }

    public RentalReturnInfo getReturnInfo() {
        return session.getCurrentReturnInfo();
    }
}
