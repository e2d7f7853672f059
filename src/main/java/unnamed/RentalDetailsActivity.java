/*
 * Reads the RentalDetails extra written by RentalDetailsIntentBuilder and shows the rental's
 * ticket number and return date in one TextView built in code.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The rental details screen: shows the rental it is handed (ticket and return date).
 */
public class RentalDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RentalDetails details = (RentalDetails) getIntent().getSerializableExtra(RentalDetailsIntentBuilder.EXTRA_RENTAL_DETAILS);
        TextView view = new TextView(this);
        // With no extra, or with details that hold no rental, the text stays empty. The view is
        // still set, so the screen opens blank.
        if (details != null && details.getRental() != null) {
            view.setText(details.getRental().getTicketNumber() + "\n" + details.getRental().getReturnDate());
        }
        setContentView(view);
    }
}
