/*
 * Chained setters add extras to a blank Intent, and build copies them into an intent aimed at
 * ReservationDetailsActivity. An option is written only when its setter is called, so an unset
 * option is an absent key. Calling a setter twice overwrites the earlier value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/** The intent to the reservation details screen, with the options it offers. */
public class ReservationDetailsIntentBuilder {

    public static final String EXTRA_CONFIRMATION_NUMBER = "ehi.EXTRA_CONFIRMATION_NUMBER";
    public static final String EXTRA_SHOW_MODIFY = "ehi.EXTRA_SHOW_MODIFY";
    public static final String EXTRA_SHOW_CANCEL = "ehi.EXTRA_SHOW_CANCEL";
    public static final String EXTRA_SHOW_REBOOK = "ehi.EXTRA_SHOW_REBOOK";
    public static final String EXTRA_FROM_CHECK_IN = "ehi.EXTRA_FROM_CHECK_IN";

    /**
     * An intent with no target that only holds extras. build copies it, so later setter calls do
     * not change intents already built.
     */
    private final Intent extras = new Intent();

    public ReservationDetailsIntentBuilder withReservation(String confirmationNumber) {
        extras.putExtra(EXTRA_CONFIRMATION_NUMBER, confirmationNumber);
        return this;
    }

    public ReservationDetailsIntentBuilder showModifyOption(boolean show) {
        extras.putExtra(EXTRA_SHOW_MODIFY, show);
        return this;
    }

    public ReservationDetailsIntentBuilder showCancelOption(boolean show) {
        extras.putExtra(EXTRA_SHOW_CANCEL, show);
        return this;
    }

    public ReservationDetailsIntentBuilder showRebookOption(boolean show) {
        extras.putExtra(EXTRA_SHOW_REBOOK, show);
        return this;
    }

    public ReservationDetailsIntentBuilder fromCheckIn(boolean fromCheckIn) {
        extras.putExtra(EXTRA_FROM_CHECK_IN, fromCheckIn);
        return this;
    }

    public Intent build(Context context) {
        // The copy constructor keeps every extra set so far, and setClass then gives the copy its
        // explicit target.
        return new Intent(extras).setClass(context, ReservationDetailsActivity.class);
    }
}
