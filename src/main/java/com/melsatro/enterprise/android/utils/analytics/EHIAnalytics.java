/*
 * Four enums pair each constant with a display string in a public final field. AnalyticsTracker
 * reads these fields: it joins a screen and a state as "screen/state", and sends action and
 * process strings as they are.
 */
package com.melsatro.enterprise.android.utils.analytics;

/**
 * The names the analytics service knows the app's screens, states, actions and processes by.
 */
public final class EHIAnalytics {

    /**
     * The class is never instantiated; it only holds the nested enums.
     */
    private EHIAnalytics() {
    }

    public enum Screen {
        SCREEN_TIME_OUT_MODAL("Time Out Modal"),
        SCREEN_LOCATIONS("Locations"),
        SCREEN_MODIFY_RETURN("Modify Return"),
        SCREEN_RESERVATION("Reservation"),
        SCREEN_DASHBOARD("Dashboard");

        /**
         * Starts the state name that track sends, and becomes the custom.screen value when custom
         * values are added.
         */
        public final String adobeScreenName;

        Screen(String adobeScreenName) {
            this.adobeScreenName = adobeScreenName;
        }
    }

    public enum State {
        /**
         * The empty name makes track send the screen's name alone, with no "/" suffix.
         */
        STATE_NONE(""),
        STATE_SEARCH_LOCATION("Search Location"),
        STATE_VEHICLE_FILTER("Vehicle Filter"),
        STATE_FRICTIONLESS_PAYMENT_METHOD("Frictionless Payment Method"),
        STATE_CONFIRMATION("Confirmation"),
        STATE_NOTIFICATION("Notification");

        public final String adobeState;

        State(String adobeState) {
            this.adobeState = adobeState;
        }
    }

    public enum Action {
        ACTION_LOCATION("Location"),
        ACTION_LOCATION_DETAIL("Location Detail"),
        ACTION_LOCATION_COUNTRY("Location Country"),
        ACTION_CLOSE_FILTERS("Close Filters"),
        ACTION_CONFIRM_RETURN_NOTIFICATIONS_INVITE("Confirm Return Notifications Invite");

        /**
         * Sent as the action name of a tracked hit, and as the custom.action value.
         */
        public final String adobeAction;

        Action(String adobeAction) {
            this.adobeAction = adobeAction;
        }
    }

    public enum Process {
        CONFIRM_MODIFY_RENTAL_RETURN("Confirm Modify Rental Return");

        /**
         * AnalyticsParams.process sends this under the key "process".
         */
        public final String adobeProcess;

        Process(String adobeProcess) {
            this.adobeProcess = adobeProcess;
        }
    }
}
