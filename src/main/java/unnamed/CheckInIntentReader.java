/*
 * The constructor takes the activity's launch intent once. read unpacks the four extras, keyed by
 * the public constants, into a CheckInRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Reads the check-in request from the screen's launch intent; an extra that is absent reads as null. */
public class CheckInIntentReader {

    /**
     * Code that builds the launch intent must put its extras under these same keys, or read will
     * not find them.
     */
    public static final String EXTRA_RENTAL_DATA = "ehi.EXTRA_CHECK_IN_RENTAL_DATA";
    public static final String EXTRA_RETURN_INFO = "ehi.EXTRA_CHECK_IN_RETURN_INFO";
    public static final String EXTRA_CONFIRMATION_DATA = "ehi.EXTRA_CHECK_IN_CONFIRMATION_DATA";
    public static final String EXTRA_PHONE_NUMBER = "ehi.EXTRA_CHECK_IN_PHONE_NUMBER";

    private final Intent intent;

    public CheckInIntentReader(Activity activity) {
        this.intent = activity.getIntent();
    }

    public CheckInRequest read() {
        // Each cast assumes the extra holds that type; an extra of another type throws
        // ClassCastException here.
        return new CheckInRequest(
                (Reservation) intent.getSerializableExtra(EXTRA_RENTAL_DATA),
                (RentalReturnInfo) intent.getSerializableExtra(EXTRA_RETURN_INFO),
                (ConfirmationData) intent.getSerializableExtra(EXTRA_CONFIRMATION_DATA),
                intent.getStringExtra(EXTRA_PHONE_NUMBER));
    }
}
