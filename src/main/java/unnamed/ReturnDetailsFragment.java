/*
 * Serves two hosts, chosen by whether the fragment has arguments. With arguments, it shows the
 * ReturnDetails and adds buttons that call the ConfirmRentalReturnActivity host. Without them, it
 * reads the ModifyRentalReturnActivity host's view model, shows the new return, and offers
 * continue to load the modified rental.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.returninfo.ModifyRentalReturnActivity;
import com.melsatro.enterprise.android.ui.returninfo.confirmReturn.ConfirmRentalReturnActivity;

/**
 * Shows the return details it is given, with "Rental details" and "Done" for the confirm-return
 * screen; without any, the modify-return screen's rental with its new return, and "Continue".
 */
public class ReturnDetailsFragment extends Fragment {

    static final String ARG_DETAILS = "details";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(inflater.getContext());
        view.addView(text);
        // The branch depends on arguments, not on the host type. The builder always sets a bundle,
        // even without setDetails, so built fragments must sit in ConfirmRentalReturnActivity. A
        // fragment with no arguments must sit in ModifyRentalReturnActivity, or the casts throw.
        if (getArguments() != null) {
            ReturnDetails details = (ReturnDetails) getArguments().getSerializable(ARG_DETAILS);
            // String.valueOf shows the text null when the bundle has no details. Otherwise
            // ReturnDetails.toString gives ticket, driver, location and date on four lines.
            text.setText(String.valueOf(details));
            view.addView(StepFragment.button(view.getContext(), R.string.confirm_return_rental_details,
                    clicked -> ((ConfirmRentalReturnActivity) requireActivity()).openNextScreen(details.getRentalDetails())));
            view.addView(StepFragment.button(view.getContext(), R.string.confirm_return_done,
                    clicked -> ((ConfirmRentalReturnActivity) requireActivity()).finishWithResult()));
        } else {
            ModifyRentalViewModel viewModel = ((ModifyRentalReturnActivity) requireActivity()).getViewModel();
            RentalReturnInfo info = viewModel.getNewReturn();
            // With no new return yet, the text stays empty and no continue button is added.
            if (info != null) {
                text.setText(info.getTicketNumber() + "\n" + info.getReturnLocation() + "\n" + info.getReturnDate());
                view.addView(StepFragment.button(view.getContext(), R.string.modify_return_continue, clicked -> viewModel.loadModifiedRental()));
            }
        }
        return view;
    }
}
