/*
 * Requests fine location access on behalf of a screen through a static entry point and a private
 * constructor. When the permission is already granted, the callback is answered synchronously.
 * Otherwise a one-off launcher is registered with the owner's result registry and launched, and it
 * unregisters itself before reporting the user's choice.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the device's location permission.
 */
public class LocationPermissions {

    /**
     * The single permission both checked and requested.
     */
    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Not instantiable; only the static method is used.
     */
    private LocationPermissions() {
    }

    /**
     * Answers at once when the permission is already granted; otherwise asks the user, through the
     * owner's result registry, and answers when the user has chosen.
     */
    public static void request(Activity activity, ActivityResultRegistryOwner owner, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        // A one-element array lets the lambda reach the launcher it is being registered with,
        // since a lambda may only capture effectively final locals.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        // Registered under a fixed key each time a request is needed.
        launcher[0] = owner.getActivityResultRegistry().register("location_permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    // Unregistering before calling back frees the key for the next request.
                    launcher[0].unregister();
                    if (granted) {
                        callback.onGranted();
                    } else {
                        // Tells the callback whether the system says a rationale should be shown.
                        callback.onDenied(ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION));
                    }
                });
        // Launched only after launcher[0] is assigned, so the result lambda never sees an empty
        // slot.
        launcher[0].launch(PERMISSION);
    }
}
