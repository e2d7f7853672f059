package unnamed;

/** A step check-in may still require. */
public enum CheckInStep {
    DRIVERS_LICENSE,
    DRIVER_LICENSE_EXPIRED,
    IDENTITY_VERIFICATION,
    PAYMENT_AUTHORIZATION,
    PAYMENT_NAME
}
