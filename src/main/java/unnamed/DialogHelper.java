package unnamed;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.melsatro.enterprise.android.R;

import java.util.function.Consumer;

/**
 * Dialogs that show what a view model reports.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A binding that shows the error message the holder gets in an error dialog, then clears the
     * holder, so each error shows once.
     */
    public static Consumer<EventArgs> bindErrorDialog(MutableLiveData<String> errorResponse, Activity activity) {
        return eventArgs -> {
            String message = errorResponse.getValue();
            if (message != null) {
                errorResponse.setValue(null);
                new AppAlertDialog.Builder(activity)
                        .setTitle(R.string.alert_service_error_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.alert_okay_title, null)
                        .show();
            }
        };
    }
}
