package unnamed;

/**
 * The location results around a centre or in a country; here a plain screen showing the search it
 * is handed.
 */
public class LocationResultsActivity extends HandedExtrasActivity {
}
