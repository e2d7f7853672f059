package unnamed;

import android.app.Activity;

/**
 * Reads FrictionlessArrivalActivity's launch intent. An optional extra that is absent reads as null.
 */
public class EnrollmentExtras {

    /** Extra holding the Reservation (required). */
    public static final String EXTRA_RESERVATION = "ehi.EXTRA_RESERVATION";
    /** Extra holding a boolean: the pickup is at an airport. */
    public static final String EXTRA_AIRPORT_PICKUP = "ehi.EXTRA_AIRPORT_PICKUP";
    /** Extra holding a boolean: the return is at an airport. */
    public static final String EXTRA_AIRPORT_RETURN = "ehi.EXTRA_AIRPORT_RETURN";
    /** Extra holding the ExtraInfo. */
    public static final String EXTRA_EXTRA_INFO = "ehi.EXTRA_EXTRA_INFO";
    /** Extra holding the reservation number, a String. */
    public static final String EXTRA_RESERVATION_NUMBER = "ehi.EXTRA_RESERVATION_NUMBER";

    private final BundleFactory extras;

    public EnrollmentExtras(Activity activity) {
        extras = BundleFactory.from(activity.getIntent().getExtras());
    }

    public Reservation getReservation() {
        return extras.getSerializable(EXTRA_RESERVATION);
    }

    public Boolean getAirportPickup() {
        return extras.getSerializable(EXTRA_AIRPORT_PICKUP);
    }

    public Boolean getAirportReturn() {
        return extras.getSerializable(EXTRA_AIRPORT_RETURN);
    }

    public ExtraInfo getExtraInfo() {
        return extras.getSerializable(EXTRA_EXTRA_INFO);
    }

    public String getReservationNumber() {
        return extras.getSerializable(EXTRA_RESERVATION_NUMBER);
    }
}
