/*
 * Gathers the extras for the location results screen in one Bundle, and build() puts them on an
 * explicit intent to LocationResultsActivity. Only the search centre, title and country code use
 * keys defined here. Every other value reuses a key from SearchLocationsArgs or
 * ItineraryIntentBuilder, so the results screen receives the search's flags, codes, last query and
 * dates under the same names the search screen reads. Each setter returns the builder for
 * chaining, and any value not set is absent from the intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

/**
 * The intent to the location results around a centre or in a country, with the search's keys
 * (SearchLocationsArgs, ItineraryIntentBuilder).
 */
public class LocationResultsIntentBuilder {

    /**
     * The three keys this builder defines itself; readers of this intent use these constants.
     */
    public static final String EXTRA_CENTER = "ehi.EXTRA_SEARCH_CENTER";
    public static final String EXTRA_TITLE = "ehi.EXTRA_TITLE";
    public static final String EXTRA_COUNTRY_CODE = "ehi.EXTRA_COUNTRY_CODE";

    /**
     * Written by every setter; repeating a call replaces that key's value.
     */
    private final Bundle extras = new Bundle();

    /**
     * The centre and the country code are independent keys, so either or both may be set.
     */
    public LocationResultsIntentBuilder center(SearchCenter center) {
        extras.putSerializable(EXTRA_CENTER, center);
        return this;
    }

    public LocationResultsIntentBuilder title(String title) {
        extras.putString(EXTRA_TITLE, title);
        return this;
    }

    public LocationResultsIntentBuilder countryCode(String countryCode) {
        extras.putString(EXTRA_COUNTRY_CODE, countryCode);
        return this;
    }

    /**
     * The flow and the dates go under ItineraryIntentBuilder's keys.
     */
    public LocationResultsIntentBuilder flowType(int flowType) {
        extras.putInt(ItineraryIntentBuilder.EXTRA_FLOW, flowType);
        return this;
    }

    public LocationResultsIntentBuilder inReservationFlow(boolean inReservationFlow) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_IN_RESERVATION_FLOW, inReservationFlow);
        return this;
    }

    public LocationResultsIntentBuilder modifyReturn(boolean modifyReturn) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_MODIFY_RETURN, modifyReturn);
        return this;
    }

    public LocationResultsIntentBuilder returnInfo(RentalReturnInfo returnInfo) {
        extras.putSerializable(SearchLocationsArgs.EXTRA_RETURN_INFO, returnInfo);
        return this;
    }

    /**
     * Stored as given under SearchLocationsArgs.EXTRA_RESULTS_FLAG.
     */
    public LocationResultsIntentBuilder resultsFlag(boolean resultsFlag) {
        extras.putBoolean(SearchLocationsArgs.EXTRA_RESULTS_FLAG, resultsFlag);
        return this;
    }

    /**
     * Pickup and return each go in as two Dates, a date and a time, under four separate keys.
     */
    public LocationResultsIntentBuilder pickupDate(Date date) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_PICKUP_DATE, date);
        return this;
    }

    public LocationResultsIntentBuilder pickupTime(Date time) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_PICKUP_TIME, time);
        return this;
    }

    public LocationResultsIntentBuilder returnDate(Date date) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_RETURN_DATE, date);
        return this;
    }

    public LocationResultsIntentBuilder returnTime(Date time) {
        extras.putSerializable(ItineraryIntentBuilder.EXTRA_RETURN_TIME, time);
        return this;
    }

    public LocationResultsIntentBuilder rentalCode(String rentalCode) {
        extras.putString(SearchLocationsArgs.EXTRA_RENTAL_CODE, rentalCode);
        return this;
    }

    public LocationResultsIntentBuilder rateCode(String rateCode) {
        extras.putString(SearchLocationsArgs.EXTRA_RATE_CODE, rateCode);
        return this;
    }

    public LocationResultsIntentBuilder lastQuery(String lastQuery) {
        extras.putString(SearchLocationsArgs.EXTRA_LAST_QUERY, lastQuery);
        return this;
    }

    /**
     * putExtras copies the entries, so the builder can be changed afterwards without affecting
     * this intent.
     */
    public Intent build(Context context) {
        return new Intent(context, LocationResultsActivity.class).putExtras(extras);
    }
}
