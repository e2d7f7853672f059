package unnamed;

import java.io.Serializable;

/** An identity verification, as the check-in steps hand it to the screen. */
public class VerificationData implements Serializable {
}
