package unnamed;

import java.io.Serializable;

/** What the check-in screen hands back for analytics: the reservation checked in and whether check-in completed. */
public class CheckInCompletedAnalyticsData implements Serializable {

    private final Reservation reservation;
    private final boolean checkInCompleted;

    public CheckInCompletedAnalyticsData(Reservation reservation, boolean checkInCompleted) {
        this.reservation = reservation;
        this.checkInCompleted = checkInCompleted;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public boolean isCheckInCompleted() {
        return checkInCompleted;
    }
}
