package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts and ends screens.
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    /** Opens the URL in the system's browser. */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Back to the home screen, closing the screens of the flow. */
    public static void navigateHome(Activity activity) {
        activity.startActivity(new HomeIntentBuilder().clearTask(true).build(activity));
        activity.finish();
    }

    /** Ends the whole flow, not just this activity. */
    public static void finishFlow(Activity activity) {
        activity.finishAffinity();
    }

    /** Opens the dialer with the number. */
    public static void callPhoneNumber(Activity activity, String phoneNumber) {
        activity.startActivity(new CallIntentBuilder().phoneNumber(phoneNumber).build());
    }

    public static void finishWithResult(Activity activity, Intent data) {
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
