/*
 * Carries the inputs for check-in as one immutable holder. The constructor stores the four values
 * as given, with no checks, and each getter returns its field unchanged, so a null passed for an
 * optional part comes back as null.
 */
package unnamed;

/** What check-in is started with: the rental, and optionally its return info, confirmation and phone number. */
public class CheckInRequest {

    private final Reservation rentalData;
    private final RentalReturnInfo returnInfo;
    private final ConfirmationData confirmationData;
    private final String phoneNumber;

    public CheckInRequest(Reservation rentalData, RentalReturnInfo returnInfo, ConfirmationData confirmationData, String phoneNumber) {
        this.rentalData = rentalData;
        this.returnInfo = returnInfo;
        this.confirmationData = confirmationData;
        this.phoneNumber = phoneNumber;
    }

    public Reservation getRentalData() {
        return rentalData;
    }

    public RentalReturnInfo getReturnInfo() {
        return returnInfo;
    }

    public ConfirmationData getConfirmationData() {
        return confirmationData;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
