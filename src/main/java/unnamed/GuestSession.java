package unnamed;

/**
 * A guest's session (a customer who is not signed in): its id while one is open, else null.
 */
public class GuestSession {

    private static final GuestSession INSTANCE = new GuestSession();

    private String guestId;

    public static GuestSession getInstance() {
        return INSTANCE;
    }

    public String getGuestId() {
        return guestId;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }
}
