package unnamed;

import java.io.Serializable;
import java.util.Date;

/** A driver's licence: its number and when it expires. */
public class DriversLicense implements Serializable {

    private final String number;
    private final Date expirationDate;

    public DriversLicense(String number, Date expirationDate) {
        this.number = number;
        this.expirationDate = expirationDate;
    }

    public boolean isExpired(Date now) {
        return expirationDate.before(now);
    }
}
