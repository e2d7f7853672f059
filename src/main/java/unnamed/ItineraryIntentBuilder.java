/*
 * Each setter stores its value in one shared Bundle under a public key and returns the builder, so
 * calls chain. build adds the Bundle's entries to an intent for ItineraryActivity. Only the values
 * that were set are present, so a reader can tell an unset flow or flag from a zero or false one.
 * LocationDetailsArgs reads several of these keys.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsatro.enterprise.android.ui.reservation.ItineraryActivity;

import java.util.Date;

/**
 * The intent to the itinerary of the reservation being built, with the picked location and dates.
 */
public class ItineraryIntentBuilder {

    public static final String EXTRA_PICKUP_LOCATION = "ehi.EXTRA_PICKUP_LOCATION";
    public static final String EXTRA_RETURN_LOCATION = "ehi.EXTRA_RETURN_LOCATION";
    public static final String EXTRA_PICKUP_DATE = "ehi.EXTRA_PICKUP_DATE";
    public static final String EXTRA_PICKUP_TIME = "ehi.EXTRA_PICKUP_TIME";
    public static final String EXTRA_RETURN_DATE = "ehi.EXTRA_RETURN_DATE";
    public static final String EXTRA_RETURN_TIME = "ehi.EXTRA_RETURN_TIME";
    public static final String EXTRA_FLOW = "ehi.EXTRA_FLOW";
    public static final String START_NEW_RES = "ehi.START_NEW_RES";

    /**
     * Setting a key twice keeps the last value. A null location or date is stored as an entry with
     * a null value, and that entry still counts as present.
     */
    private final Bundle extras = new Bundle();

    public ItineraryIntentBuilder pickupLocation(Driver location) {
        extras.putSerializable(EXTRA_PICKUP_LOCATION, location);
        return this;
    }

    public ItineraryIntentBuilder returnLocation(Driver location) {
        extras.putSerializable(EXTRA_RETURN_LOCATION, location);
        return this;
    }

    public ItineraryIntentBuilder pickupDate(Date date) {
        extras.putSerializable(EXTRA_PICKUP_DATE, date);
        return this;
    }

    public ItineraryIntentBuilder pickupTime(Date time) {
        extras.putSerializable(EXTRA_PICKUP_TIME, time);
        return this;
    }

    public ItineraryIntentBuilder returnDate(Date date) {
        extras.putSerializable(EXTRA_RETURN_DATE, date);
        return this;
    }

    public ItineraryIntentBuilder returnTime(Date time) {
        extras.putSerializable(EXTRA_RETURN_TIME, time);
        return this;
    }

    /**
     * Stored as an int, so LocationDetailsArgs.getFlowType checks hasExtra to tell an unset flow
     * from 0.
     */
    public ItineraryIntentBuilder flowType(int flowType) {
        extras.putInt(EXTRA_FLOW, flowType);
        return this;
    }

    public ItineraryIntentBuilder startNewReservation(boolean startNewReservation) {
        extras.putBoolean(START_NEW_RES, startNewReservation);
        return this;
    }

    /**
     * Each call makes a new intent from the same Bundle, so one builder can serve several
     * launches.
     */
    public Intent build(Context context) {
        return new Intent(context, ItineraryActivity.class).putExtras(extras);
    }
}
