package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsatro.enterprise.android.R;

/**
 * The reservation details screen: shows the confirmation number it is handed.
 */
public class ReservationDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView details = new TextView(this);
        details.setText(getString(R.string.reservation_details_number,
                getIntent().getStringExtra(ReservationDetailsIntentBuilder.EXTRA_CONFIRMATION_NUMBER)));
        setContentView(details);
    }
}
