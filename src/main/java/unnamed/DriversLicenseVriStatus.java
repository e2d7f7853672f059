package unnamed;

/** Where the identity verification that goes with the licence stands. */
public enum DriversLicenseVriStatus {
    NOT_VERIFIED,
    PENDING,
    SUBMITTED
}
