package unnamed;

/**
 * The answer to a permission request.
 */
public interface PermissionCallback {

    void onGranted();

    /** askFurther: whether the app may still ask again. */
    void onDenied(boolean askFurther);
}
