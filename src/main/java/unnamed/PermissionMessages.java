package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.melsatro.enterprise.android.R;

/**
 * Tells the user about a denied permission.
 */
public class PermissionMessages {

    private PermissionMessages() {
    }

    /** Tells the user, over the screen's content, that the location permission was denied. */
    public static void showDenied(Activity activity, View rootContent) {
        Toast.makeText(rootContent.getContext(), R.string.location_permission_denied_text, Toast.LENGTH_LONG).show();
    }
}
