package unnamed;

import java.io.Serializable;

/**
 * What is known about how a rental is returned.
 */
public class RentalReturnInfo implements Serializable {

    private final boolean loyaltyUsed;

    public RentalReturnInfo(boolean loyaltyUsed) {
        this.loyaltyUsed = loyaltyUsed;
    }

    public boolean isLoyaltyUsed() {
        return loyaltyUsed;
    }
}
