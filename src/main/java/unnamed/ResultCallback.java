package unnamed;

/**
 * The answer to a confirmed-return fetch: the confirmed return, or why there is none.
 */
public interface ResultCallback {

    void onSuccess(ConfirmedReturn result);

    void onFailure(Exception ex);
}
