package unnamed;

/** Where the authentication of the driver's licence stands. */
public enum DriversLicenseAuthStatus {
    NOT_AUTHENTICATED,
    AUTHENTICATED,
    FAILED
}
