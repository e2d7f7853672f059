package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsatro.enterprise.android.ui.returninfo.ModifyRentalReturnActivity;

import java.util.Date;

/**
 * The intent to the modify-return screen with the rental, the new
 * return location and the new return date and time. Built without setters, it carries no details.
 */
public class ModifyReturnIntentBuilder {

    public static final String EXTRA_RENTAL_DETAILS = "ehi.EXTRA_RENTAL_DETAILS";
    /** The new return location, a Driver. */
    public static final String EXTRA_NEW_RETURN_LOCATION = "ehi.EXTRA_NEW_RETURN_LOCATION";
    /** The new return date. */
    public static final String EXTRA_SCHEDULED_DATE_IN = "ehi.EXTRA_SCHEDULED_DATE_IN";
    /** The new return time (a Date, like the date). */
    public static final String EXTRA_SCHEDULED_DATE_OUT = "ehi.EXTRA_SCHEDULED_DATE_OUT";
    /** Boolean: the corporate type chosen for the rental. */
    public static final String EXTRA_SELECTED_CORPORATE_TYPE = "ehi.EXTRA_SELECTED_CORPORATE_TYPE";

    private final Bundle extras = new Bundle();

    public ModifyReturnIntentBuilder location(Driver location) {
        extras.putSerializable(EXTRA_NEW_RETURN_LOCATION, location);
        return this;
    }

    public ModifyReturnIntentBuilder rentalDetails(RentalDetails rentalDetails) {
        extras.putSerializable(EXTRA_RENTAL_DETAILS, rentalDetails);
        return this;
    }

    public ModifyReturnIntentBuilder returnDate(Date returnDate) {
        extras.putSerializable(EXTRA_SCHEDULED_DATE_IN, returnDate);
        return this;
    }

    public ModifyReturnIntentBuilder returnTime(Date returnTime) {
        extras.putSerializable(EXTRA_SCHEDULED_DATE_OUT, returnTime);
        return this;
    }

    public Intent build(Context context) {
        return new Intent(context, ModifyRentalReturnActivity.class).putExtras(extras);
    }
}
