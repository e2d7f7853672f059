/*
 * Each getter reads one extra from the intent taken at construction and casts it to the expected
 * type. Location and date getters return null when their key is absent. The flow type is also null
 * when absent, not 0. Boolean extras are read through SearchLocationsArgs.getBoolean.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Date;

/**
 * Reads LocationDetailsActivity's launch intent: the location whole or as an id, and the search's
 * keys (SearchLocationsArgs, ItineraryIntentBuilder) for the rest.
 */
public class LocationDetailsArgs {

    public static final String EXTRA_LOCATION = "ehi.EXTRA_LOCATION";
    public static final String EXTRA_LOCATION_ID = "ehi.EXTRA_LOCATION_ID";
    public static final String EXTRA_INCLUDE_EXTRAS = "ehi.EXTRA_INCLUDE_EXTRAS";

    /**
     * Taken once in the constructor, so a later setIntent on the activity is not seen here.
     */
    private final Intent intent;

    public LocationDetailsArgs(Activity activity) {
        intent = activity.getIntent();
    }

    public Driver getLocation() {
        return (Driver) intent.getSerializableExtra(EXTRA_LOCATION);
    }

    public String getLocationId() {
        return intent.getStringExtra(EXTRA_LOCATION_ID);
    }

    /**
     * Pickup and return dates use ItineraryIntentBuilder's keys, so an intent made by that builder
     * can be read here.
     */
    public Date getPickupDate() {
        return (Date) intent.getSerializableExtra(ItineraryIntentBuilder.EXTRA_PICKUP_DATE);
    }

    public Date getPickupTime() {
        return (Date) intent.getSerializableExtra(ItineraryIntentBuilder.EXTRA_PICKUP_TIME);
    }

    public Date getReturnDate() {
        return (Date) intent.getSerializableExtra(ItineraryIntentBuilder.EXTRA_RETURN_DATE);
    }

    public Date getReturnTime() {
        return (Date) intent.getSerializableExtra(ItineraryIntentBuilder.EXTRA_RETURN_TIME);
    }

    public Boolean getModifyReturn() {
        return SearchLocationsArgs.getBoolean(intent, SearchLocationsArgs.EXTRA_MODIFY_RETURN);
    }

    public RentalReturnInfo getReturnInfo() {
        return (RentalReturnInfo) intent.getSerializableExtra(SearchLocationsArgs.EXTRA_RETURN_INFO);
    }

    public Integer getFlowType() {
        // An intent built with flowType(0) yields 0, and one with no flow yields null.
        return intent.hasExtra(ItineraryIntentBuilder.EXTRA_FLOW) ? intent.getIntExtra(ItineraryIntentBuilder.EXTRA_FLOW, 0) : null;
    }

    public Boolean getIncludeExtras() {
        return SearchLocationsArgs.getBoolean(intent, EXTRA_INCLUDE_EXTRAS);
    }

    public Boolean getInReservationFlow() {
        return SearchLocationsArgs.getBoolean(intent, SearchLocationsArgs.EXTRA_IN_RESERVATION_FLOW);
    }

    public Boolean getStartNewReservation() {
        return SearchLocationsArgs.getBoolean(intent, ItineraryIntentBuilder.START_NEW_RES);
    }
}
