package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;

import services.RentalService;

/**
 * State of the frictionless arrival flow: what the screen's launch intent hands it, the screen it
 * drives, and the event an error is about. It enrols the rental through the rental service and
 * leads the screen through the flow as its steps are tapped.
 */
public class FrictionlessArrivalViewModel extends BaseViewModel {

    /** Raised when enrollment starts; the screen shows the loading step and lowers it. */
    public final ObservableBoolean showLoading = new ObservableBoolean();

    private FrictionlessArrivalView view;
    private LocationInfo pickupLocation;
    private boolean airportPickup;
    private boolean airportReturn;
    private ExtraInfo extraInfo;
    private String reservationNumber;
    private RentalReturnInfo rentalReturnInfo;
    private String originalReturnLocationId;
    private ArrivalEvent arrivalEvent;

    /** Check-in applies to an airport pickup whose reservation number is known. */
    public boolean shouldShowCheckIn() {
        return airportPickup && !StringUtils.isEmpty(reservationNumber);
    }

    /** A renter who does not use loyalty on this rental is not enrolled yet. */
    public boolean shouldStartEnrollment() {
        return rentalReturnInfo != null && !rentalReturnInfo.isLoyaltyUsed();
    }

    /**
     * Raises showLoading. The change is reported from the main thread's queue, so a screen that
     * starts enrollment while it is being created has subscribed by then; once the loading step
     * shows, the rental is enrolled.
     */
    public void startEnrollment() {
        showLoading.set(true);
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyChange(new EventArgs());
            enroll();
        });
    }

    /** The loading step again, and the rental enrolled again. */
    public void retryEnrollment() {
        view.navigateToLoading();
        enroll();
    }

    /**
     * Enrols the rental the service holds under the return info's ticket: the frictionless step;
     * without such a rental, the error step naming the ticket.
     */
    private void enroll() {
        String ticketNumber = rentalReturnInfo.getTicketNumber();
        if (RentalService.getInstance().findByTicket(ticketNumber) != null) {
            view.navigateToFrictionless();
        } else {
            view.navigateToError(new ArrivalEvent("No rental found for ticket " + ticketNumber));
        }
    }

    public void continueToFrictionless() {
        view.navigateToFrictionless();
    }

    public void startCheckIn() {
        view.navigateToCheckIn();
    }

    public void completeCheckIn() {
        view.navigateToSummary();
    }

    public void close() {
        view.closeFlow();
    }

    /** Forgets the screen and everything the flow was handed. */
    public void cleanUp() {
        showLoading.set(false);
        view = null;
        pickupLocation = null;
        airportPickup = false;
        airportReturn = false;
        extraInfo = null;
        reservationNumber = null;
        rentalReturnInfo = null;
        originalReturnLocationId = null;
        arrivalEvent = null;
    }

    public FrictionlessArrivalView getView() { return view; }

    public void setView(FrictionlessArrivalView view) { this.view = view; }

    public LocationInfo getPickupLocation() { return pickupLocation; }

    public void setPickupLocation(LocationInfo pickupLocation) { this.pickupLocation = pickupLocation; }

    public boolean isAirportPickup() { return airportPickup; }

    public void setAirportPickup(boolean airportPickup) { this.airportPickup = airportPickup; }

    public boolean isAirportReturn() { return airportReturn; }

    public void setAirportReturn(boolean airportReturn) { this.airportReturn = airportReturn; }

    public ExtraInfo getExtraInfo() { return extraInfo; }

    public void setExtraInfo(ExtraInfo extraInfo) { this.extraInfo = extraInfo; }

    public String getReservationNumber() { return reservationNumber; }

    public void setReservationNumber(String reservationNumber) { this.reservationNumber = reservationNumber; }

    public RentalReturnInfo getRentalReturnInfo() { return rentalReturnInfo; }

    public void setRentalReturnInfo(RentalReturnInfo rentalReturnInfo) { this.rentalReturnInfo = rentalReturnInfo; }

    public String getOriginalReturnLocationId() { return originalReturnLocationId; }

    public void setOriginalReturnLocationId(String originalReturnLocationId) { this.originalReturnLocationId = originalReturnLocationId; }

    public ArrivalEvent getArrivalEvent() { return arrivalEvent; }

    public void setArrivalEvent(ArrivalEvent arrivalEvent) { this.arrivalEvent = arrivalEvent; }
}
