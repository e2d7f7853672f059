// Stand-in for the React Native runtime's ReactActivity (the real one needs native libraries and a
// JS bundle): an AppCompatActivity that creates its delegate in onCreate and runs it.
package com.facebook.react;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

    private ReactActivityDelegate mDelegate;

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    protected String getMainComponentName() {
        return null;
    }

    public ReactActivityDelegate getReactActivityDelegate() {
        return mDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createReactActivityDelegate();
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        if (!mDelegate.onBackPressed()) {
            invokeDefaultOnBackPressed();
        }
    }

    /** What back does when React doesn't handle it: the activity's default back. */
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
