package unnamed;

/** Told each time the user touches the screen. */
public interface UserInteractionListener {
    void onUserInteraction();
}
