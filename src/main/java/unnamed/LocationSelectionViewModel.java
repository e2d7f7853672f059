package unnamed;

import java.io.Serializable;

/**
 * What the location search and location details screens share: the partner sites a partner-brand
 * location opens, the vehicle filters carried along, and the location picked.
 */
public class LocationSelectionViewModel extends BaseViewModel {

    public static final String ALAMO_URL = "https://www.alamo.com/";
    public static final String PARTNER_URL = "https://partners.example.com/";

    private Serializable selectedFilters;
    private Driver selectedLocation;

    public String getAlamoUrl() {
        return ALAMO_URL;
    }

    public String getPartnerUrl() {
        return PARTNER_URL;
    }

    public Serializable getSelectedFilters() {
        return selectedFilters;
    }

    public void setSelectedFilters(Serializable selectedFilters) {
        this.selectedFilters = selectedFilters;
    }

    public Driver getSelectedLocation() {
        return selectedLocation;
    }

    public void selectLocation(Driver location) {
        selectedLocation = location;
        notifyChange(new EventArgs());
    }
}
