package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.Date;

/**
 * Reads ModifyRentalReturnActivity's launch intent, under the keys ModifyReturnIntentBuilder writes.
 */
public class IntentExtras {

    private final Intent intent;

    public IntentExtras(Activity activity) {
        intent = activity.getIntent();
    }

    /** Details with no rental when the intent has none. */
    public RentalDetails getRentalDetails() {
        RentalDetails details = (RentalDetails) intent.getSerializableExtra(ModifyReturnIntentBuilder.EXTRA_RENTAL_DETAILS);
        return details != null ? details : new RentalDetails(null, null, null, null);
    }

    /** The new return location. */
    public Driver getNewReturnLocation() {
        return (Driver) intent.getSerializableExtra(ModifyReturnIntentBuilder.EXTRA_NEW_RETURN_LOCATION);
    }

    public Date getScheduledDateIn() {
        return (Date) intent.getSerializableExtra(ModifyReturnIntentBuilder.EXTRA_SCHEDULED_DATE_IN);
    }

    public Date getScheduledDateOut() {
        return (Date) intent.getSerializableExtra(ModifyReturnIntentBuilder.EXTRA_SCHEDULED_DATE_OUT);
    }

    /** Null when the intent has none. */
    public Boolean getSelectedCorporateType() {
        return (Boolean) intent.getSerializableExtra(ModifyReturnIntentBuilder.EXTRA_SELECTED_CORPORATE_TYPE);
    }
}
