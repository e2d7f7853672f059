package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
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

    /** Like bindErrorDialog, for the messages a view model has for the user: each shows once. */
    public static Consumer<EventArgs> observe(MutableLiveData<String> dialogEvents, Activity activity) {
        return eventArgs -> {
            String message = dialogEvents.getValue();
            if (message != null) {
                dialogEvents.setValue(null);
                new AppAlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.alert_okay_title, null).show();
            }
        };
    }

    public static void showErrorDialog(Activity activity, String title) {
        new AppAlertDialog.Builder(activity).setTitle(title).setPositiveButton(R.string.alert_okay_title, null).show();
    }

    /**
     * Both buttons go to the listener, and the dialog stays open until the listener dismisses it.
     */
    public static void showTwoButtonDialog(Context context, String title, String message, int positiveTextRes,
            int negativeTextRes, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AppAlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveTextRes, null).setNegativeButton(negativeTextRes, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
    }

    /** The service error alert; its OK button, the only way to dismiss it, goes to the listener. */
    public static void showAlert(Context context, DialogInterface.OnClickListener listener) {
        new AppAlertDialog.Builder(context).setTitle(R.string.alert_service_error_title)
                .setPositiveButton(R.string.alert_okay_title, listener).setCancelable(false).show();
    }
}
