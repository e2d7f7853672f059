package unnamed;

/**
 * The reservation details screen; here a plain screen showing what it is handed (the confirmation
 * number and the options).
 */
public class ReservationDetailsActivity extends HandedExtrasActivity {
}
