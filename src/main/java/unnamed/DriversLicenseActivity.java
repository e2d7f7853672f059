/*
 * Builds its layout in code: a text line with the step title followed by the check-in step read
 * from the intent, and a button that sets RESULT_OK and closes the screen.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsatro.enterprise.android.R;

/**
 * The driver's licence screen: shows the check-in step it is handed; "Done" answers RESULT_OK.
 */
public class DriversLicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView step = new TextView(this);
        // String concatenation shows the step by its enum name, or "null" when the extra is
        // absent.
        step.setText(getString(R.string.step_drivers_license) + "\n" + getIntent().getSerializableExtra(DriversLicenseIntentBuilder.EXTRA_STEP));
        Button done = new Button(this);
        done.setText(R.string.drivers_license_done);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        content.addView(step);
        content.addView(done);
        setContentView(content);
    }
}
