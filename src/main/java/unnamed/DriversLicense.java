/*
 * Keeps a licence's expiry date; isExpired is true only when that date falls strictly before the
 * moment passed in.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

/** A driver's licence: when it expires. */
public class DriversLicense implements Serializable {

    private final Date expirationDate;

    public DriversLicense(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isExpired(Date now) {
        return expirationDate.before(now);
    }
}
