package unnamed;

import android.content.Intent;
import android.net.Uri;

/** The system's dialer, opened with a phone number. */
public class CallIntentBuilder {

    private String phoneNumber;

    public CallIntentBuilder phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public Intent build() {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
