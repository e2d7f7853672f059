package unnamed;

import services.RentalService;

/**
 * A rental's return that the rental service has confirmed.
 */
public class ConfirmedReturn extends ReturnDetails {

    public ConfirmedReturn(RentalService.Record record) {
        super(record);
    }
}
