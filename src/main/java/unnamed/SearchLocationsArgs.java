/*
 * Typed getters over the activity's launch intent, which is captured once in the constructor. The
 * primitive getters return 0 or false when a key is absent. The Boolean getters return null then,
 * so callers can tell an absent key from an explicit false. Dates and return info come back as
 * serialized objects, or null when missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Date;

/**
 * Reads SearchLocationsActivity's launch intent. The location results screen gets the same keys;
 * the dates, flow and START_NEW_RES are ItineraryIntentBuilder's keys.
 */
public class SearchLocationsArgs {

    public static final String EXTRA_RESULTS_FLAG = "ehi.EXTRA_RESULTS_FLAG";
    public static final String EXTRA_EXTRA_FLAG = "ehi.EXTRA_EXTRA_FLAG";
    public static final String EXTRA_MODIFY_RETURN = "ehi.EXTRA_MODIFY_RETURN";
    public static final String EXTRA_RETURN_INFO = "ehi.EXTRA_RETURN_INFO";
    public static final String EXTRA_RENTAL_CODE = "ehi.EXTRA_RENTAL_CODE";
    public static final String EXTRA_RATE_CODE = "ehi.EXTRA_RATE_CODE";
    public static final String EXTRA_LAST_QUERY = "ehi.EXTRA_LAST_QUERY";
    public static final String EXTRA_DEALS_MODE = "ehi.EXTRA_DEALS_MODE";
    public static final String EXTRA_SEARCH_TYPE = "ehi.EXTRA_SEARCH_TYPE";
    public static final String EXTRA_IN_RESERVATION_FLOW = "ehi.EXTRA_IN_RESERVATION_FLOW";

    /**
     * This is captured once, so if the activity is later given a new intent, these getters still
     * read the first one.
     */
    private final Intent intent;

    public SearchLocationsArgs(Activity activity) {
        intent = activity.getIntent();
    }

    /** A Boolean extra, or null when absent. */
    static Boolean getBoolean(Intent intent, String key) {
        // hasExtra tells absent (null) from present. A value that is present but not a boolean
        // reads as the default false.
        return intent.hasExtra(key) ? intent.getBooleanExtra(key, false) : null;
    }

    public int getFlowType() {
        // This is 0 when no flow extra is present.
        return intent.getIntExtra(ItineraryIntentBuilder.EXTRA_FLOW, 0);
    }

    public Date getPickupDate() {
        // Pickup and return dates and times are separate Date extras. The cast throws if another
        // Serializable type is stored under the key.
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

    public boolean getResultsFlag() {
        return intent.getBooleanExtra(EXTRA_RESULTS_FLAG, false);
    }

    public boolean getExtraFlag() {
        return intent.getBooleanExtra(EXTRA_EXTRA_FLAG, false);
    }

    /**
     * This is null when the launcher did not say, unlike the primitive flags above.
     */
    public Boolean getModifyReturn() {
        return getBoolean(intent, EXTRA_MODIFY_RETURN);
    }

    public RentalReturnInfo getReturnInfo() {
        return (RentalReturnInfo) intent.getSerializableExtra(EXTRA_RETURN_INFO);
    }

    public String getRentalCode() {
        return intent.getStringExtra(EXTRA_RENTAL_CODE);
    }

    public String getRateCode() {
        return intent.getStringExtra(EXTRA_RATE_CODE);
    }

    public String getLastQuery() {
        return intent.getStringExtra(EXTRA_LAST_QUERY);
    }

    public boolean getDealsMode() {
        return intent.getBooleanExtra(EXTRA_DEALS_MODE, false);
    }

    /**
     * This is 0 when no search type is present.
     */
    public int getSearchType() {
        return intent.getIntExtra(EXTRA_SEARCH_TYPE, 0);
    }

    /**
     * Reads ItineraryIntentBuilder's key, so it matches what that builder writes. It is null when
     * the key is absent.
     */
    public Boolean getStartNewReservation() {
        return getBoolean(intent, ItineraryIntentBuilder.START_NEW_RES);
    }
}
