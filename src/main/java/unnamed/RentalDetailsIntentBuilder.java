/*
 * Holds rental details and a boolean flag until build, then puts both as extras on an explicit
 * intent for RentalDetailsActivity. That activity reads only the details extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The intent to the rental details screen.
 */
public class RentalDetailsIntentBuilder {

    public static final String EXTRA_RENTAL_DETAILS = "ehi.EXTRA_RENTAL_DETAILS";
    public static final String EXTRA_FLAG = "ehi.EXTRA_RENTAL_DETAILS_FLAG";

    private RentalDetails rentalDetails;
    /**
     * This is false unless setFlag is called, so build always sends a value for EXTRA_FLAG.
     */
    private boolean flag;

    public RentalDetailsIntentBuilder setRentalDetails(RentalDetails rentalDetails) {
        this.rentalDetails = rentalDetails;
        return this;
    }

    public RentalDetailsIntentBuilder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    /**
     * rentalDetails may still be null here; the activity then shows empty text.
     */
    public Intent build(Context context) {
        return new Intent(context, RentalDetailsActivity.class)
                .putExtra(EXTRA_RENTAL_DETAILS, rentalDetails)
                .putExtra(EXTRA_FLAG, flag);
    }
}
