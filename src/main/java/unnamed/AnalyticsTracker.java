package unnamed;

import com.adobe.marketing.mobile.MobileCore;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds one analytics hit (screen, state, action and data) and hands it to the analytics service,
 * the one MainApplication configures. Each getInstance() starts a new hit.
 */
public class AnalyticsTracker {

    private EHIAnalytics.Screen screen;
    private EHIAnalytics.State state;
    private EHIAnalytics.Action action;
    private final Map<String, String> data = new LinkedHashMap<>();

    public static AnalyticsTracker getInstance() {
        return new AnalyticsTracker();
    }

    public AnalyticsTracker screen(EHIAnalytics.Screen screen, String name) {
        this.screen = screen;
        data.put("screen.class", name);
        return this;
    }

    public AnalyticsTracker state(EHIAnalytics.State state) {
        this.state = state;
        return this;
    }

    public AnalyticsTracker action(EHIAnalytics.Action action) {
        this.action = action;
        return this;
    }

    public EHIAnalytics.Screen getScreen() {
        return screen;
    }

    public EHIAnalytics.State getState() {
        return state;
    }

    public AnalyticsTracker inReservationFlow(boolean inReservationFlow) {
        data.put("reservation.flow", String.valueOf(inReservationFlow));
        return this;
    }

    /** Adds the entries; a null map adds nothing. */
    public AnalyticsTracker addData(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    /** Adds the app's platform as MainApplication names it: "enterpriseapp." and the locale's region. */
    public AnalyticsTracker addContextData() {
        data.put("app.platform", "enterpriseapp." + Locale.getDefault().getCountry().toLowerCase(Locale.ROOT));
        return this;
    }

    /** Adds the hit's screen, state and action names as its custom values. */
    public AnalyticsTracker addCustomValues() {
        if (screen != null) {
            data.put("custom.screen", screen.adobeScreenName);
        }
        if (state != null) {
            data.put("custom.state", state.adobeState);
        }
        if (action != null) {
            data.put("custom.action", action.adobeAction);
        }
        return this;
    }

    public AnalyticsTracker tagScreen() {
        data.put("tag.screen", "true");
        return this;
    }

    public AnalyticsTracker tagState() {
        data.put("tag.state", "true");
        return this;
    }

    public AnalyticsTracker tagEvent() {
        data.put("tag.event", "true");
        return this;
    }

    /** Sends the state ("screen/state") and, when one was given, the action, each with the data. */
    public void track() {
        if (screen != null) {
            String name = screen.adobeScreenName;
            if (state != null && !state.adobeState.isEmpty()) {
                name += "/" + state.adobeState;
            }
            MobileCore.trackState(name, new LinkedHashMap<>(data));
        }
        if (action != null) {
            MobileCore.trackAction(action.adobeAction, new LinkedHashMap<>(data));
        }
    }

    /** Adds whether the user is signed in, and the user's id, or the guest's when signed out. */
    public AnalyticsTracker attachUserData() {
        data.put("user.signedIn", String.valueOf(UserAccount.getInstance().isSignedIn()));
        data.put("user.id", UserAccount.customerId());
        return this;
    }
}
