/*
 * Adds an expiry date field to StepFragment's column, just after its first child. On the step's
 * action it parses the field and passes the result to the hosting FrictionlessCheckInActivity
 * through applyDriversLicense. Parsing yields a response either way, holding either a licence or a
 * message, so each press delivers exactly one response.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.checkin.FrictionlessCheckInActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The driver's licence step: the licence's expiry date (yyyy-MM-dd), submitted to the screen. */
public class DriversLicenseStepFragment extends StepFragment {

    private EditText expirationDate;

    public DriversLicenseStepFragment() {
        super(R.string.step_drivers_license, R.string.step_submit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        expirationDate = new EditText(inflater.getContext());
        expirationDate.setHint(R.string.drivers_license_expiration_hint);
        // Index 1 places the field after the column's first view, which must exist or addView
        // throws.
        column.addView(expirationDate, 1);
        return column;
    }

    /** A readable date gives the licence; an empty or unreadable one, no licence and a message saying so. */
    @Override
    protected void onAction() {
        DriversLicenseResponse response;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Non-lenient parsing rejects out-of-range parts, so a thirteenth month or a day past
            // the month's end throws ParseException instead of rolling over.
            format.setLenient(false);
            response = new DriversLicenseResponse(new DriversLicense(format.parse(expirationDate.getText().toString())), null);
        } catch (ParseException e) {
            response = new DriversLicenseResponse(null, getString(R.string.drivers_license_unreadable));
        }
        ((FrictionlessCheckInActivity) requireActivity()).applyDriversLicense(response);
    }
}
