package unnamed;

/**
 * What the My Rentals screen does for its view model and fragments.
 */
public interface MyRentalsNavigator {

    void openHomeScreen();

    void showDetail(Rental rental);

    void resetToMain();

    boolean hasActiveRental();

    /**
     * Without an active rental the rental session has nothing left to serve, so leaving the screen
     * clears it and ends the flow.
     */
    default boolean shouldResetOnExit() {
        return !hasActiveRental();
    }
}
