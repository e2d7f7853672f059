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
}
