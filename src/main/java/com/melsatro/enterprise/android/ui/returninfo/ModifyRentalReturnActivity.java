/*
 * Drives a modify-return activity whose fragments replace one another in one container, each
 * pushed onto the back stack, while a view model holds the rental, workflow id and session.
 * onCreate loads intent data first and then either restores saved state or starts at the details
 * fragment. onStart subscribes for updates unless a redirect is pending. The timeout callbacks it
 * implements launch a dialog activity under request code 3301, and two flags keep dialogs from
 * stacking. Completion commits the modification, logs analytics and finishes with loyalty and
 * trip-shortened results.
 */
package com.melsatro.enterprise.android.ui.returninfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.activity.StepCounterToolbarActivity;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsParams;
import unnamed.AnalyticsTracker;
import unnamed.BundleFactory;
import unnamed.ConfirmationFragment;
import unnamed.DialogHelper;
import unnamed.Driver;
import unnamed.EventArgs;
import unnamed.FragmentNavigator;
import unnamed.IntentExtras;
import unnamed.ModifyListener;
import unnamed.ModifyRentalViewModel;
import unnamed.ModifyView;
import unnamed.PaymentMethodInfo;
import unnamed.RentalDetails;
import unnamed.RentalReturnInfo;
import unnamed.ReturnDetailsFragment;
import unnamed.SessionManager;
import unnamed.SessionTimeoutActivity;
import unnamed.SummaryFragmentBuilder;
import unnamed.TimeUtils;
import unnamed.TimeoutDialogBuilder;

/**
 * Hosts the modify-return flow (details, then confirmation, then summary) and watches for session
 * timeouts. The session is released on close, on back at the root, on the timeout go-home result and on
 * completion.
 */
public class ModifyRentalReturnActivity
        extends StepCounterToolbarActivity<ModifyRentalViewModel>
        implements ModifyView, ModifyListener {

    /**
     * The simple class name, passed as the screen name to every analytics call.
     */
    public final String screenName = getClass().getSimpleName();

    /**
     * True from launching the timeout dialog until its 3301 result arrives. It is saved and
     * restored across recreation, so a dialog that is still open does not get a second one
     * launched over it.
     */
    public boolean isShowingTimeoutModal = false;
    /**
     * Set when the timeout dialog is dismissed. It suppresses later warnings but not the final
     * timeout, and it is not saved across recreation.
     */
    public boolean returnDismissed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps and toolbar are set before loadDataFromIntent, which can show an error dialog and
        // return early. restoreState or startFlow runs next, and initialize runs last, after the
        // rental and any restored workflow id are set.
        initSteps();
        setupToolbar();
        loadDataFromIntent();
        // After recreation the fragment manager restores its back stack itself, so the details
        // fragment is pushed only on a fresh start; pushing it again would stack a second copy.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            startFlow();
        }
        getViewModel().initialize();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify_return, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like back, including releasing the session at the root.
                onBackPressed();
                return true;
            case R.id.action_frictionless_enrollment_close:
                // The session is released before leaving in both branches, and shouldReturnToMain
                // chooses home over a plain finish. The superclass result is still returned.
                releaseSession();
                if (getViewModel().shouldReturnToMain()) {
                    ActivityNavigator.navigateHome(this);
                } else {
                    finish();
                }
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back by restoreState.
        outState.putString("ehi.KEY_MODIFY_RENTAL_SESSION_WORKFLOW_ID", getViewModel().getWorkflowId());
        outState.putBoolean("ehi.KEY_IS_SHOWING_TIMEOUT_MODAL", isShowingTimeoutModal);
    }

    @Override
    public void onStart (){
        super.onStart();

        // A pending redirect is handled in place of subscribing, so nothing is subscribed on that
        // start.
        if (getViewModel().getManagers().getRedirectState().isPending()) {
            getViewModel().handlePendingRedirect(this);
        } else {
            subscribeToUpdates();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pauseSession is called only when the session state reports inactive; an active session
        // is left as it is while stopped.
        if (!isSessionActive()) {
            getViewModel().pauseSession();
        }
    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();

        // Fragment and dialog events from the view model are routed to this activity. The
        // completion and declined-payment reactions each check view-model state before acting.
        addReaction(FragmentNavigator.observe(getViewModel().fragmentEvents, this));

        addReaction(DialogHelper.observe(getViewModel().dialogEvents, this));

        addReaction(eventArgs -> onCompleteRequested(eventArgs));

        addReaction(eventArgs -> onPaymentDeclined(eventArgs));
    }

    public final boolean isSessionActive() {
        return getViewModel().getManagers().getSessionState().isActive();
    }

    public final boolean isLoyaltyUsed(RentalReturnInfo rri) {
        // A null return info counts as no loyalty use, so the result extra becomes false.
        return rri != null && rri.isLoyaltyUsed();
    }

    private void onCompleteRequested(EventArgs eventArgs) {
        // Nothing happens until the view model reports the modification as confirmed.
        if (getViewModel().isConfirmed()) {
            completeModification();
        }
    }

    private void onPaymentDeclined(EventArgs eventArgs){
        // A null value means no declined payment is waiting to be shown.
        PaymentMethodInfo paymentMethodInfo = getViewModel().declinedPaymentMethod.getValue();
        if (paymentMethodInfo != null) {
            showPaymentError(getLocalizedString(R.string.frictionless_confirm_modify_cc_not_authorized));
            logPaymentMethodScreen(paymentMethodInfo);
            // clear so the error is shown only once
            getViewModel().declinedPaymentMethod.setValue(null);
        }
    }

    private void onErrorDialogClick(DialogInterface dialog, int which){
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            ActivityNavigator.callPhoneNumber(this, getString(R.string.confirm_modify_customer_support_number));
            return;
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            return;
        }
    }

    @Override
    public boolean isAtRootFragment() {
        // Each showFragment call adds one back-stack entry, so a count of 1 means only the first
        // pushed fragment, normally the details step, is on the stack.
        return getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    @Override
    public void onBackPressed() {
        // At the root, popping would empty the container, so the session is released and the
        // activity finishes instead.
        if (isAtRootFragment()) {
            releaseSession();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(getActivityBinding().toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final void initSteps() {
        setSteps(buildSteps());
    }

    /**
     * Step names are fragment simple names, matching the tags and back-stack names that
     * showFragment uses. The third step carries no fragment class name.
     */
    public final List<Step> buildSteps() {
        return Arrays.asList(
                new Step(ReturnDetailsFragment.class.getSimpleName()),
                new Step(ConfirmationFragment.class.getSimpleName()),
                new Step("")
        );
    }

    /**
     * Without a rental (an intent without RentalDetails has none), an error dialog is shown and
     * nothing else is set, including the in-flow flag.
     */
    public final void loadDataFromIntent() {
        // A null RentalDetails throws NullPointerException at the getRental check below.
        IntentExtras intentExtras = new IntentExtras(this);

        RentalDetails rentalDetails = intentExtras.getRentalDetails();
        Driver newReturnLocation = intentExtras.getNewReturnLocation();
        Date scheduledDateIn = intentExtras.getScheduledDateIn();
        Date scheduledDateOut = intentExtras.getScheduledDateOut();
        Boolean selectedCorporateType = intentExtras.getSelectedCorporateType();

        if (selectedCorporateType != null) {
            getViewModel().setSelectedCorporateType(selectedCorporateType);
        }

        // A missing rental shows the error and stops here, although the corporate type read above
        // has already been applied.
        if(rentalDetails.getRental() == null){
            DialogHelper.showErrorDialog(this, getString(R.string.frictionless_enrollment_failure_title));
            return;
        }

        getViewModel().setFlowType(rentalDetails.getFlowType());

        if (newReturnLocation != null) {
            getViewModel().setNewReturnLocation(newReturnLocation);
        }
        getViewModel().setRental(rentalDetails.getRental());
        getViewModel().setReturnLocation(rentalDetails.getReturnLocation());
        getViewModel().setPickupLocation(rentalDetails.getPickupLocation());
        // Each scheduled date falls back to the rental's return date when its extra is absent.
        // With neither extra, in and out both become that same date.
        if (scheduledDateIn != null) {
            getViewModel().setScheduledDateIn(scheduledDateIn);
        } else{
            getViewModel().setScheduledDateIn(rentalDetails.getRental().getReturnDate());
        }

        if (scheduledDateOut != null) {
            getViewModel().setScheduledDateOut(scheduledDateOut);
        } else{
            getViewModel().setScheduledDateOut(rentalDetails.getRental().getReturnDate());
        }

        // Set only after a rental has been loaded into the view model.
        SessionManager.getInstance().setInFlow(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar title view may be absent; the title is then dropped rather than handed to
        // the default action-bar title.
        if (getActivityBinding().toolbarLayout.toolbarTitle != null) {
            getActivityBinding().toolbarLayout.toolbarTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (getActivityBinding().toolbarLayout.toolbarTitle != null) {
            getActivityBinding().toolbarLayout.toolbarTitle.setText(titleId);
        }
    }

    public final void showPaymentError(String message){
        // Shown as a two-button dialog whose clicks go to onErrorDialogClick: one button dismisses
        // it and the other dials the support number.
        DialogHelper.showTwoButtonDialog(this, getString(R.string.alert_service_error_title), message, R.string.standard_ok_text, R.string.payment_error_call_cta,
                (dialog, which) -> onErrorDialogClick(dialog, which));
    }

    public final void releaseSession() {
        getViewModel().cancelSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3301: request code of the session timeout dialog
        if (requestCode == 3301) {
            // Cleared for any result code, so a later timeout or warning can open a new dialog.
            isShowingTimeoutModal = false;

            // Go home ends the session and returns to main. A dismissal is only recorded.
            if (resultCode == SessionTimeoutActivity.RESULT_GO_HOME) {
                releaseSession();
                ActivityNavigator.navigateHome(this);
            } else if (resultCode == SessionTimeoutActivity.RESULT_DISMISSED) {
                returnDismissed = true;
            }
        }
    }

    public void onRentalLoaded(RentalReturnInfo response) {
        // Loaded return info is always shown as the frictionless summary.
        showFrictionlessSummary(response);
    }

    public void startFlow(){
        showDetailsFragment();
    }

    public final void restoreState(Bundle savedInstanceState){
        if (savedInstanceState.containsKey("ehi.KEY_MODIFY_RENTAL_SESSION_WORKFLOW_ID")) {
            getViewModel().setWorkflowId(savedInstanceState.getString("ehi.KEY_MODIFY_RENTAL_SESSION_WORKFLOW_ID"));
        }

        if (savedInstanceState.containsKey("ehi.KEY_IS_SHOWING_TIMEOUT_MODAL")) {
            isShowingTimeoutModal = savedInstanceState.getBoolean("ehi.KEY_IS_SHOWING_TIMEOUT_MODAL");
        }
    }

    public void showFrictionlessSummary(RentalReturnInfo rentalReturnInfo){
        // The summary is pushed like any other step, and up navigation is turned back on
        // afterwards.
        SummaryFragmentBuilder summaryFragmentBuilder = new SummaryFragmentBuilder();
        summaryFragmentBuilder.setRentalReturnInfo(rentalReturnInfo);
        summaryFragmentBuilder.setFrictionless(true);
        showFragment(summaryFragmentBuilder.build());
        setToolbarVisible(Boolean.TRUE);
    }

    public final void showDetailsFragment() {
        showFragment(new ReturnDetailsFragment());
    }

    public final void showFragment(Fragment fragment) {
        // REPLACE swaps out the container's current fragment, and the tag and back-stack name are
        // both the fragment's class simple name.
        new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE)
                .setFragment(fragment)
                .setContainerId(R.id.ac_single_fragment_container)
                .setTag(fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    public void setToolbarVisible(Boolean visible){
        getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
        getSupportActionBar().setDisplayShowHomeEnabled(visible);
    }

    public void completeModification() {
        // The commit comes first. The result extras then read the modified rental and the
        // trip-shortened flag, analytics is logged, and only then is the session cancelled before
        // finishing with the result.
        getViewModel().commitModification();

        Bundle data = new BundleFactory.BundleBuilder()
                .putBoolean("IS_LOYALTY_USED_RESULT", isLoyaltyUsed(getViewModel().getModifiedRental()))
                .putBoolean("IS_USER_TRIP_SHORTENED", getViewModel().isTripShortened())
                .build();

        Intent intent = new Intent();
        intent.putExtras(data);

        logConfirmationScreen();
        getViewModel().cancelSession();
        ActivityNavigator.finishWithResult(this, intent);
    }

    @Override
    public void onTimeout() {
        // The final timeout ignores returnDismissed but still waits for any open dialog to return
        // and needs an active session. It passes 0 as the remaining time.
        if (!isShowingTimeoutModal && isSessionActive()) {
            // The flag is set once the dialog is launched and is cleared only when the 3301 result
            // arrives.
            showTimeoutDialog(0);
            isShowingTimeoutModal = true;
        }
    }

    @Override
    public void onTimeoutWarning(int timeoutTime) {
        // A warning passes its remaining time to the dialog message.
        if(!isShowingTimeoutModal && !returnDismissed && isSessionActive()){
            showTimeoutDialog(timeoutTime);
            isShowingTimeoutModal = true;
        }
    }

    @Override
    public void onExtendSession() {
        getViewModel().extendSession();
    }

    public final void showTimeoutDialog(int timeoutTime){
        logTimeoutScreen();
        TimeoutDialogBuilder builder = new TimeoutDialogBuilder();
        // Request code 3301 ties the result to onActivityResult, and the message is timeoutTime
        // formatted as a duration.
        launchForResult(
                builder.title(getLocalizedString(R.string.session_timeout_checkin))
                        .message(TimeUtils.formatDuration(timeoutTime))
                        .build(),
                3301
        );
    }

    public final void subscribeToUpdates() {
        getViewModel().subscribe(this, this);
    }

    public final void logPaymentMethodScreen(PaymentMethodInfo paymentMethodInfo){
        AnalyticsTracker tracker = AnalyticsTracker.getInstance().
                screen(EHIAnalytics.Screen.SCREEN_MODIFY_RETURN, screenName).
                state(EHIAnalytics.State.STATE_FRICTIONLESS_PAYMENT_METHOD);
        // The first argument joins the screen name and state name with a slash. The payment type
        // name and alias describe the declined method.
        tracker.addData(AnalyticsParams.paymentMethod(
                        tracker.getScreen().adobeScreenName + "/" + tracker.getState().adobeState,
                        paymentMethodInfo.getPaymentType().getName(),
                        paymentMethodInfo.getAlias()
                ))
                .addData(AnalyticsParams.rental(getViewModel().getModifiedRental()))
                .tagScreen()
                .tagState()
                .track();
    }

    public final void logTimeoutScreen(){
        // Logs the original rental, not the modified one.
        AnalyticsTracker.getInstance().
                screen(EHIAnalytics.Screen.SCREEN_TIME_OUT_MODAL, screenName).
                state(EHIAnalytics.State.STATE_NONE)
                .addData(AnalyticsParams.rental(getViewModel().getOriginalRental()))
                .tagScreen()
                .tagState()
                .track();
    }

    public final void logConfirmationScreen(){
        // Logs the completion flag and process together with both rentals and the contract
        // details.
        AnalyticsTracker.getInstance().
                screen(EHIAnalytics.Screen.SCREEN_MODIFY_RETURN, screenName).
                state(EHIAnalytics.State.STATE_CONFIRMATION)
                .addData(AnalyticsParams.custom("frictionless.modify_complete", "true"))
                .addData(AnalyticsParams.process(EHIAnalytics.Process.CONFIRM_MODIFY_RENTAL_RETURN))
                .addData(AnalyticsParams.modifyRental(getViewModel().getOriginalRental(), getViewModel().getModifiedRental(), getViewModel().getContractDetails()))
                .tagScreen()
                .tagState()
                .track();
    }
}
