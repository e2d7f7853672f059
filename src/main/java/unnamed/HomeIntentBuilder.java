/*
 * Options are collected through chained setters, and build turns them into one intent. build only
 * reads the fields, so one builder can make several intents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import com.melsatro.enterprise.android.MainActivity;

/**
 * The intent to the home screen, MainActivity.
 */
public class HomeIntentBuilder {

    public static final String EXTRA_START_SCREEN = "ehi.EXTRA_START_SCREEN";

    private int startScreen;
    /**
     * Animation stays on unless turned off, startScreen defaults to 0 and clearTask to false.
     */
    private boolean animate = true;
    private boolean clearTask;

    public HomeIntentBuilder startScreen(int startScreen) {
        this.startScreen = startScreen;
        return this;
    }

    public HomeIntentBuilder animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public HomeIntentBuilder clearTask(boolean clearTask) {
        this.clearTask = clearTask;
        return this;
    }

    public Intent build(Context context) {
        Intent intent = new Intent(context, MainActivity.class).putExtra(EXTRA_START_SCREEN, startScreen);
        // CLEAR_TOP is added on every build, so a home screen already in the task is brought
        // forward and the activities above it finish.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!animate) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        return intent;
    }
}
