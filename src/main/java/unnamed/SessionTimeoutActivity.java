/*
 * Copies the title and message extras that TimeoutDialogBuilder puts on the intent into the
 * layout's two text views. Each button finishes with its own result code, so the caller can tell
 * which one was pressed.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsatro.enterprise.android.R;

/**
 * The session-timeout modal: shows the title and message it is handed. "Go home" answers 1002,
 * "Continue" answers 1001 (dismissed).
 */
public class SessionTimeoutActivity extends AppCompatActivity {

    public static final int RESULT_GO_HOME = 1002;
    public static final int RESULT_DISMISSED = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_session_timeout);
        ((TextView) findViewById(R.id.timeout_title)).setText(getIntent().getStringExtra(TimeoutDialogBuilder.EXTRA_TITLE));
        ((TextView) findViewById(R.id.timeout_message)).setText(getIntent().getStringExtra(TimeoutDialogBuilder.EXTRA_MESSAGE));
        findViewById(R.id.timeout_go_home).setOnClickListener(v -> finishWith(RESULT_GO_HOME));
        findViewById(R.id.timeout_dismiss).setOnClickListener(v -> finishWith(RESULT_DISMISSED));
    }

    /**
     * setResult has to come before finish so the code reaches the caller. Leaving with back skips
     * this, and the caller gets the default canceled result.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
