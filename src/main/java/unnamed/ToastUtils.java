/*
 * Wraps Toast.makeText with the short duration; callers pass a context and a string resource id.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, int stringResourceId) {
        Toast.makeText(context, stringResourceId, Toast.LENGTH_SHORT).show();
    }
}
