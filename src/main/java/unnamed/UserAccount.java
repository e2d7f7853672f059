package unnamed;

/**
 * The signed-in user. The app's sign-in sets the user's id; signed out, the id is null.
 */
public class UserAccount {

    private static final UserAccount INSTANCE = new UserAccount();

    private String userId;

    public static UserAccount getInstance() {
        return INSTANCE;
    }

    /** The id the customer's rentals are under: the signed-in user's, else the guest's; null for neither. */
    public static String customerId() {
        return INSTANCE.isSignedIn() ? INSTANCE.userId : GuestSession.getInstance().getGuestId();
    }

    public boolean isSignedIn() {
        return userId != null;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
