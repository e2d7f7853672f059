/*
 * Shows a confirmed rental return and its details. onCreate inflates the binding, sets up the
 * toolbar, then either fetches the confirmed return through the view model (authenticated) or
 * searches an unauthenticated rental by names read from the intent. A successful fetch runs
 * initReturnData, which logs a screen view and loads return data from intent extras or from
 * SessionManager's current return info. Return details posted by the view model are shown in a
 * fragment in the single container, and a failed fetch shows an alert that closes the screen.
 * Every exit method here clears SessionManager before finishing.
 */
package com.melsatro.enterprise.android.ui.returninfo.confirmReturn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import unnamed.ActivityBinding;
import unnamed.ActivityNavigator;
import unnamed.AnalyticsTracker;
import unnamed.ConfirmReturnViewModel;
import unnamed.ConfirmedReturn;
import unnamed.DialogHelper;
import unnamed.EventArgs;
import unnamed.FragmentNavigator;
import unnamed.GuestSession;
import unnamed.IntentNameReader;
import unnamed.RentalDetails;
import unnamed.RentalDetailsIntentBuilder;
import unnamed.RentalReturnInfo;
import unnamed.ResultCallback;
import unnamed.ReturnDetails;
import unnamed.ReturnDetailsFragmentBuilder;
import unnamed.SessionManager;
import unnamed.UserAccount;

public class ConfirmRentalReturnActivity extends DataBindingViewModelActivity<ConfirmReturnViewModel, ActivityBinding> {

    /**
     * Reaction run on each view model event. It shows pending details, then resets the value to
     * null so the next event does not rebuild the same fragment.
     */
    private void onReturnDetailsChanged(EventArgs arg) {
        if (getViewModel().returnDetails.getValue() != null) {
            showReturnDetails(getViewModel().returnDetails.getValue());
            getViewModel().returnDetails.setValue(null);
        }
    }

    /**
     * The button index is ignored: any dismissal clears the session and returns home.
     */
    private  void onErrorDialogDismissed(DialogInterface dialog, int which) {
        closeActivity();
    }

    /**
     * Reached from handleLoadSuccess in this class. With extras, the intent's names and ticket
     * number choose the unauthenticated path; without extras, the session's return info is loaded
     * for the current customer.
     */
    public final void initReturnData() {
        trackScreenView();
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            // Bundle.getBoolean gives false when the key is absent, so loadUnauthRental is the
            // default.
            if (intentExtras.getBoolean("isUnAuthSavedRental")) {
                getViewModel().loadSavedUnauthRental(intentExtras.getString(
                        "firstName"), intentExtras.getString("lastName"),
                        intentExtras.getString("ticketNumber"));
            } else {
                getViewModel().loadUnauthRental(intentExtras.getString("firstName"),
                        intentExtras.getString("lastName"),
                        intentExtras.getString("ticketNumber"));
            }

        } else {
            // A signed-in user is identified by user id, anyone else by guest id.
            String customerId = UserAccount.getInstance().isSignedIn() ?
                    UserAccount.getInstance().getUserId() :
                    GuestSession.getInstance().getGuestId();

            RentalReturnInfo returnInfo =
                    SessionManager.getInstance().getCurrentReturnInfo();
            getViewModel().loadRentalReturnInfo(returnInfo, customerId);
        }
    }

    /**
     * The session is cleared before finishing, and navigateHome still has this activity as a
     * context because finish only schedules destruction.
     */
    public final void closeActivity() {
        endSession();
        finish();
        ActivityNavigator.navigateHome(this);
    }

    public final void setupToolbar() {
        // The toolbar title is blanked because setTitle below writes into a separate title text
        // view.
        getBinding().toolbarLayout.toolbar.setTitle("");
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

    }

    public final void showReturnDetails(ReturnDetails details) {
        Fragment fragment = new ReturnDetailsFragmentBuilder().setDetails(details).build();
        replaceFragment(fragment);
    }

    /**
     * The tag is the fragment's simple class name, so fragments of the same class share a tag.
     */
    public final void replaceFragment(Fragment fragment) {
        new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE)
                .setFragment(fragment)
                .setContainerId(R.id.ac_single_fragment_container)
                .setTag(fragment.getClass().getSimpleName())
                .commit();

    }

    public final void trackScreenView() {
        AnalyticsTracker.getInstance().screen(EHIAnalytics.Screen.SCREEN_DASHBOARD, "ConfirmRentalReturnActivity")
                .state(EHIAnalytics.State.STATE_NOTIFICATION)
                .action(EHIAnalytics.Action.ACTION_CONFIRM_RETURN_NOTIFICATIONS_INVITE)
                .tagEvent()
                .attachUserData()
                .track();

    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();
        addReaction(DialogHelper.bindErrorDialog(getViewModel().errorEvents, this));
        addReaction(FragmentNavigator.observe(getViewModel().pendingFragment, this));
        addReaction(this::onReturnDetailsChanged);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        endSession();
        this.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before setupToolbar, which reads the toolbar from the binding.
        inflateBinding(R.layout.ac_toolbar_activity);

        setupToolbar();

        if (getViewModel().isAuthenticated()) {
            loadConfirmedReturn();
        } else {
            loadUnauthReturn();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_return, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item repeats closeActivity's steps; other items go to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_frictionless_enrollment_close) {
            endSession();
            this.finish();
            ActivityNavigator.navigateHome(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void finishWithResult() {
        // RESULT_OK is set before finishing so the caller receives it.
        setResult(Activity.RESULT_OK);
        endSession();
        finish();
    }

    public final void endSession() {
        SessionManager.getInstance().clear();
    }

    public final void loadConfirmedReturn() {

        // The ConfirmedReturn result is not used; success only starts initReturnData.
        getViewModel().fetchConfirmedReturn(new ResultCallback() {
            @Override
            public void onSuccess(ConfirmedReturn result) {
                handleLoadSuccess();
            }

            @Override
            public void onFailure(Exception ex) {
                handleLoadFailure();
            }
        });
    }

    public final void loadUnauthReturn() {
        IntentNameReader nameReader = new IntentNameReader(this);

        String firstName = nameReader.getFirstName();
        String lastName = nameReader.getLastName();
        getViewModel().searchUnauthRental(firstName, lastName);
    }

    @Override
    public void setTitle(CharSequence title) {
        getBinding().toolbarLayout.titleText.setText(title);
    }

    public void openNextScreen(RentalDetails rentalDetails) {
        Intent rentalDetailsIntent = new RentalDetailsIntentBuilder()
                .setRentalDetails(rentalDetails)
                .setFlag(true)
                .build(this);

        // This activity is not finished, so back returns here.
        startActivity(rentalDetailsIntent);
    }

    public final void handleLoadSuccess() {
        initReturnData();
    }

    public final void handleLoadFailure() {
        DialogHelper.showAlert(this, this::onErrorDialogDismissed);
    }

}
