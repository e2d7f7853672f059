package unnamed;

/**
 * The intent that starts a new reservation on the itinerary screen (with startNewReservation(true)),
 * with the same extras as ItineraryIntentBuilder.
 */
public class ReservationIntentBuilder extends ItineraryIntentBuilder {
}
