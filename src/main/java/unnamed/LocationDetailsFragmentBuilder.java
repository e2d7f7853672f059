/*
 * Collects the location details fragment's arguments in one Bundle: each setter writes one key
 * defined by LocationDetailsFragment and returns the builder so calls chain, and build() then
 * creates the fragment and attaches the Bundle. A setter that is never called leaves its key out,
 * and calling one twice keeps the last value.
 */
package unnamed;

import android.os.Bundle;

import java.util.Date;

/**
 * Builds the location details fragment with the location (or its id) and the dates it shows.
 */
public class LocationDetailsFragmentBuilder {

    /**
     * Filled by the setters in any order; nothing reaches a fragment until build().
     */
    private final Bundle arguments = new Bundle();

    /**
     * The location and its id go under separate keys, so setting one does not clear the other.
     */
    public LocationDetailsFragmentBuilder location(Driver location) {
        arguments.putSerializable(LocationDetailsFragment.ARG_LOCATION, location);
        return this;
    }

    public LocationDetailsFragmentBuilder locationId(String locationId) {
        arguments.putString(LocationDetailsFragment.ARG_LOCATION_ID, locationId);
        return this;
    }

    public LocationDetailsFragmentBuilder includeExtras(boolean includeExtras) {
        arguments.putBoolean(LocationDetailsFragment.ARG_INCLUDE_EXTRAS, includeExtras);
        return this;
    }

    public LocationDetailsFragmentBuilder flowType(int flowType) {
        arguments.putInt(LocationDetailsFragment.ARG_FLOW_TYPE, flowType);
        return this;
    }

    public LocationDetailsFragmentBuilder pickupDate(Date pickupDate) {
        arguments.putSerializable(LocationDetailsFragment.ARG_PICKUP_DATE, pickupDate);
        return this;
    }

    public LocationDetailsFragmentBuilder returnDate(Date returnDate) {
        arguments.putSerializable(LocationDetailsFragment.ARG_RETURN_DATE, returnDate);
        return this;
    }

    public LocationDetailsFragment build() {
        LocationDetailsFragment fragment = new LocationDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
