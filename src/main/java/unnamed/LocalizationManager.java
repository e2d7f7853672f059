/*
 * A process-wide holder: initialize must run before getInstance, which returns null until then,
 * and a later initialize replaces the instance.
 */
package unnamed;

import android.content.Context;

/**
 * The app's localized strings, from the application's resources. MainApplication initializes it.
 */
public class LocalizationManager {

    private static LocalizationManager instance;

    private final Context context;

    private LocalizationManager(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        // The application context is kept, so holding it in a static field does not keep an
        // activity alive.
        instance = new LocalizationManager(context.getApplicationContext());
    }

    public static LocalizationManager getInstance() {
        return instance;
    }

    public String getString(int stringResourceId) {
        return context.getString(stringResourceId);
    }
}
