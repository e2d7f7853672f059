package unnamed;

import java.io.Serializable;

/**
 * A rental as the modify-return screen is handed it: its return info and the session's profile,
 * account and contract.
 */
public class RentalDetails implements Serializable {

    private final RentalReturnInfo returnInfo;
    private final Serializable profile;
    private final Serializable account;
    private final Serializable contract;

    public RentalDetails(RentalReturnInfo returnInfo, Serializable profile, Serializable account, Serializable contract) {
        this.returnInfo = returnInfo;
        this.profile = profile;
        this.account = account;
        this.contract = contract;
    }

    /** Flow types: the rental is on a corporate contract, or it is not. */
    public static final int FLOW_RETAIL = 0;
    public static final int FLOW_CORPORATE = 1;

    /** The rental, as its return info. */
    public RentalReturnInfo getRental() {
        return returnInfo;
    }

    /** Corporate when the session has a contract, else retail. */
    public int getFlowType() {
        return contract != null ? FLOW_CORPORATE : FLOW_RETAIL;
    }

    public LocationInfo getReturnLocation() {
        return returnInfo.getReturnLocation();
    }

    public LocationInfo getPickupLocation() {
        return returnInfo.getPickupLocation();
    }
}
