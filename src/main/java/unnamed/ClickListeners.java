package unnamed;

import android.view.View;

/**
 * The one way the screens hand click handlers to their views.
 */
public class ClickListeners {

    private ClickListeners() {
    }

    public static View.OnClickListener wrap(View.OnClickListener listener) {
        return listener;
    }
}
