package unnamed;

/** The answer to a licence authentication: the authenticated licence, or an error message. */
public class DriversLicenseResponse {

    private final DriversLicense driversLicense;
    private final String errorMessage;

    public DriversLicenseResponse(DriversLicense driversLicense, String errorMessage) {
        this.driversLicense = driversLicense;
        this.errorMessage = errorMessage;
    }

    /** Null when the authentication failed. */
    public DriversLicense getDriversLicense() {
        return driversLicense;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
