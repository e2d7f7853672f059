package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import services.RentalService;

/**
 * Finds the rental whose return is confirmed, through the rental service, for the signed-in user or
 * the guest, or for a driver named in the intent. Each change of a holder is reported, so the
 * screen's reactions run.
 */
public class ConfirmReturnViewModel extends BaseViewModel {

    static final String NOT_FOUND = "No rental matches these details.";

    /** The details of the rental found, until the screen shows them. */
    public final MutableLiveData<ReturnDetails> returnDetails = new MutableLiveData<>();
    /** The message of the last failed lookup. */
    public final MutableLiveData<String> errorEvents = new MutableLiveData<>();
    /** A fragment to show next. */
    public final MutableLiveData<Fragment> pendingFragment = new MutableLiveData<>();

    private final RentalService rentalService = RentalService.getInstance();

    public ConfirmReturnViewModel() {
        returnDetails.observeForever(value -> notifyChange(new EventArgs()));
        errorEvents.observeForever(value -> notifyChange(new EventArgs()));
        pendingFragment.observeForever(value -> notifyChange(new EventArgs()));
    }

    /** A signed-in user or a guest session. */
    public boolean isAuthenticated() {
        return UserAccount.customerId() != null;
    }

    public void fetchConfirmedReturn(ResultCallback callback) {
        String customerId = UserAccount.customerId();
        RentalService.Record record = rentalService.findConfirmedReturn(customerId);
        if (record != null) {
            callback.onSuccess(new ConfirmedReturn(record));
        } else {
            callback.onFailure(new IllegalStateException("No confirmed return for " + customerId));
        }
    }

    public void loadSavedUnauthRental(String firstName, String lastName, String ticketNumber) {
        show(rentalService.find(firstName, lastName, ticketNumber, true));
    }

    public void loadUnauthRental(String firstName, String lastName, String ticketNumber) {
        show(rentalService.find(firstName, lastName, ticketNumber, false));
    }

    /** The customer's rental with the return info's ticket. */
    public void loadRentalReturnInfo(RentalReturnInfo returnInfo, String customerId) {
        RentalService.Record found = null;
        for (RentalService.Record record : rentalService.findByCustomer(customerId)) {
            if (returnInfo != null && record.ticketNumber.equals(returnInfo.getTicketNumber())) {
                found = record;
            }
        }
        show(found);
    }

    /** The named driver's first rental, shown next. */
    public void searchUnauthRental(String firstName, String lastName) {
        List<RentalService.Record> found = rentalService.findByName(firstName, lastName);
        if (found.isEmpty()) {
            errorEvents.setValue(NOT_FOUND);
        } else {
            pendingFragment.setValue(new ReturnDetailsFragmentBuilder().setDetails(new ReturnDetails(found.get(0))).build());
        }
    }

    private void show(RentalService.Record record) {
        if (record == null) {
            errorEvents.setValue(NOT_FOUND);
        } else {
            returnDetails.setValue(new ReturnDetails(record));
        }
    }
}
