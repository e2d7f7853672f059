/*
 * Gathers the extras for the location details screen in one Bundle, and build() puts them on an
 * explicit intent to LocationDetailsActivity. The keys come from three classes:
 * LocationDetailsArgs for the location, ItineraryIntentBuilder for the flow, dates and
 * new-reservation flag, and SearchLocationsArgs for the search-related flags and return info. A
 * reader of any of those key sets can therefore read this intent. Each setter returns the builder,
 * and unset keys are simply absent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsatro.enterprise.android.ui.location.LocationDetailsActivity;

import java.util.Date;

/**
 * The intent to a location's details, with the keys LocationDetailsArgs reads.
 */
public class LocationDetailsIntentBuilder {

    /**
     * Written by every setter; a repeated call replaces that key's value.
     */
    private final Bundle extras = new Bundle();

    public LocationDetailsIntentBuilder location(Driver location) {
        extras.putSerializable(LocationDetailsArgs.EXTRA_LOCATION, location);
        return this;
    }

    public LocationDetailsIntentBuilder flowType(int flowType) {
        // Uses the itinerary's flow key rather than one of this screen's own.
        extras.putInt(ItineraryIntentBuilder.EXTRA_FLOW, flowType);
        return this;
    }

    public LocationDetailsIntentBuilder returnDate(Date date) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_RETURN_DATE, date);
        return this;
    }

    /**
     * The return time is a separate Date from the return date, under its own key.
     */
    public LocationDetailsIntentBuilder returnTime(Date time) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_RETURN_TIME, time);
        return this;
    }

    public LocationDetailsIntentBuilder dealsMode(boolean dealsMode) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_DEALS_MODE, dealsMode);
        return this;
    }

    public LocationDetailsIntentBuilder startNewReservation(boolean startNewReservation) {
        extras.putBoolean(ItineraryIntentBuilder.START_NEW_RES, startNewReservation);
        return this;
    }

    public LocationDetailsIntentBuilder inReservationFlow(boolean inReservationFlow) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_IN_RESERVATION_FLOW, inReservationFlow);
        return this;
    }

    public LocationDetailsIntentBuilder modifyReturn(boolean modifyReturn) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_MODIFY_RETURN, modifyReturn);
        return this;
    }

    public LocationDetailsIntentBuilder returnInfo(RentalReturnInfo returnInfo) {
        extras.putSerializable(SearchLocationsArgs.EXTRA_RETURN_INFO, returnInfo);
        return this;
    }

    /**
     * putExtras copies the Bundle's entries into the intent, so setter calls made after build() do
     * not change an intent already built.
     */
    public Intent build(Context context) {
        return new Intent(context, LocationDetailsActivity.class).putExtras(extras);
    }
}
