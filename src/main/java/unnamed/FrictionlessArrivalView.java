package unnamed;

/**
 * The arrival screen as its view model drives it.
 */
public interface FrictionlessArrivalView {

    void navigateToSummary();

    void navigateToError(ArrivalEvent arrivalEvent);

    void navigateToLoading();

    void navigateToFrictionless();

    void navigateToCheckIn();

    void closeFlow();
}
