/*
 * Holds only the nested Builder, which takes a Context and acts exactly like the AppCompat alert
 * dialog builder.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog.
 */
public class AppAlertDialog {

    private AppAlertDialog() {
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
