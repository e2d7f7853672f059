/*
 * Builds the confirmation step on StepFragment's layout and appends a button that asks the hosting
 * FrictionlessCheckInActivity to show the reservation summary its view model holds. The step's own
 * action reports check-in finished through FrictionlessCheckInCallbacks. Both paths cast the
 * hosting activity, so any other host fails the cast.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.frictionless.checkin.FrictionlessCheckInActivity;

/** The confirmation step: finishes check-in, or opens the reservation's details. */
public class ConfirmationFragment extends StepFragment {

    public ConfirmationFragment() {
        super(R.string.step_confirmation, R.string.step_finish);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view must be a LinearLayout, or the cast throws before the extra button
        // can be appended below its content.
        LinearLayout column = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        column.addView(button(inflater.getContext(), R.string.step_reservation_details, button -> {
            FrictionlessCheckInActivity activity = (FrictionlessCheckInActivity) requireActivity();
            activity.onShowReservationDetails(activity.getViewModel().getReservationSummary());
        }));
        return column;
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onCheckInFinished();
    }
}
