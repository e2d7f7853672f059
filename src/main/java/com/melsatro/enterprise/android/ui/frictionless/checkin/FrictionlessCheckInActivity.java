/*
 * Runs the frictionless check-in flow as a sequence of step fragments in one container, with a
 * step-counter toolbar built from fragment class names. On a fresh start it copies the launching
 * intent into the view model and shows the welcome step. On recreation it reattaches the view
 * model and restores the saved driver's license status values. Fragments report back through the
 * FrictionlessCheckInCallbacks methods. Those methods either push the next fragment directly or
 * set view-model flags, such as continueRequested and driversLicenseRequested, which the reactions
 * registered in bindViewModel then act on. The timeout modal and the driver's license launcher run
 * as activities for result, and each finish call here is preceded by closeCheckIn.
 */
package com.melsatro.enterprise.android.ui.frictionless.checkin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.activity.StepCounterToolbarActivity;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AnalyticsParams;
import unnamed.AnalyticsTracker;
import unnamed.AppAlertDialog;
import unnamed.BundleFactory;
import unnamed.CallIntentBuilder;
import unnamed.CheckInCompletedAnalyticsData;
import unnamed.CheckInIntentReader;
import unnamed.CheckInRequest;
import unnamed.CheckInState;
import unnamed.CheckInStep;
import unnamed.CheckInStepFragment;
import unnamed.ConfirmationData;
import unnamed.ConfirmationFragment;
import unnamed.DialogHelper;
import unnamed.DocumentRequestFragmentBuilder;
import unnamed.DocumentType;
import unnamed.DriversLicense;
import unnamed.DriversLicenseAuthStatus;
import unnamed.DriversLicenseIntentBuilder;
import unnamed.DriversLicenseResponse;
import unnamed.DriversLicenseStepFragment;
import unnamed.DriversLicenseVriStatus;
import unnamed.EnrollmentStepFragment;
import unnamed.EventArgs;
import unnamed.FinalStepFragment;
import unnamed.FragmentNavigator;
import unnamed.FrictionlessCheckInCallbacks;
import unnamed.FrictionlessCheckInViewModel;
import unnamed.IdentityVerificationStepFragment;
import unnamed.LocalizationManager;
import unnamed.ModifyListener;
import unnamed.PendingStepFragment;
import unnamed.RentalReturnInfo;
import unnamed.RequiredStepFragmentBuilder;
import unnamed.Reservation;
import unnamed.ReservationDetailsIntentBuilder;
import unnamed.ReviewStepFragment;
import unnamed.SessionTimeoutActivity;
import unnamed.TimeUtils;
import unnamed.TimeoutDialogBuilder;
import unnamed.UserInteractionListener;
import unnamed.VerificationData;
import unnamed.WelcomeStepFragment;

public class FrictionlessCheckInActivity
        extends StepCounterToolbarActivity<FrictionlessCheckInViewModel>
        implements
        FrictionlessCheckInCallbacks,
        ModifyListener {

    /**
     * Static, so it is shared by every instance and outlives this activity. In this class it is
     * only read, when the analytics bundle is built.
     */
    public static boolean checkInCompleted = false;

    /**
     * The simple class name, passed as the screen owner when the timeout modal is tracked.
     */
    public final String className = getClass().getSimpleName();

    /**
     * Prevents stacked timeout modals: it is set when a modal is launched and cleared when request
     * 3302 returns.
     */
    public boolean timeoutDialogShown = false;

    public UserInteractionListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts, so a whole gesture reports a single interaction. The event is
        // passed on to super whether or not a listener is set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onUserInteraction();
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void onTimeoutAcknowledged() {
    }

    public void setTouchListener(UserInteractionListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_frictionless, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The toolbar up arrow behaves exactly like back, including ending the flow on the first
        // step.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The close action tells the view model to close check-in and finishes with result code
        // 403, the same outcome as back on the first step.
        if (id == R.id.action_frictionless_enrollment_close) {
            closeCheckIn();
            finishWithResult(403);
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.action_call) {
            startCallIntent();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the license status values are written into the same bundle that
        // onCreate later receives.
        saveCheckInState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar steps and the up arrow are set up on every creation, whether fresh or
        // restored.
        setupToolbarSteps();
        showHomeUpArrow();

        // On recreation the framework restores the fragment back stack, so only the view model is
        // reattached and the saved statuses are reloaded. Calling startCheckIn here would push a
        // second welcome step.
        if (savedInstanceState != null) {
            attachPresenter();
            restoreCheckInState(savedInstanceState);
        } else {
            attachListeners();
            startCheckIn();
            restoreFromArguments();
        }
    }

    public final void restoreFromArguments() {
        // Rental data is always copied. Confirmation data, return info and phone number are copied
        // only when non-null, so a missing part leaves the view model's current value untouched.
        CheckInRequest checkInRequest = new CheckInIntentReader(this).read();
        getViewModel().setRentalData(checkInRequest.getRentalData());
        RentalReturnInfo returnInfo = checkInRequest.getReturnInfo();
        ConfirmationData confirmationData = checkInRequest.getConfirmationData();

        if (confirmationData != null) {
            getViewModel().setConfirmationData(confirmationData);
        }

        if (returnInfo != null) {
            getViewModel().setReturnInfo(returnInfo);
        }

        String phoneNumber = checkInRequest.getPhoneNumber();
        if (phoneNumber != null) {
            getViewModel().setPhoneNumber(phoneNumber);
        }
    }

    /**
     * Both setTitle overloads write into the custom toolbar's title view.
     */
    @Override
    public void setTitle(int stringResourceId) {
        getActivityBinding().toolbarLayout.titleText.setText(stringResourceId);
    }

    @Override
    public void setTitle(CharSequence titleText) {
        getActivityBinding().toolbarLayout.titleText.setText(titleText);
    }

    public final void attachPresenter() {
        // Used only on recreation, where registerListeners is not called again.
        getViewModel().reattach(this);
    }

    public final void attachListeners() {
        getViewModel().registerListeners(this, this);
    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();
        // Registers four reactions. The error dialog and the progress indicator are bound to
        // view-model values, and the last two run the flag handlers below, which ignore their
        // event arguments.
        addReaction(DialogHelper.bindErrorDialog(getViewModel().errorResponse, this));
        addReaction(FragmentNavigator.bindProgress(getViewModel().loading, this));
        addReaction(eventArgs -> handleStartCheckInState(eventArgs));
        addReaction(eventArgs -> handleDriversLicenseRequest(eventArgs));
    }

    public final Bundle buildAnalyticsBundle() {
        // Holds the reservation summary and the static checkInCompleted flag, and becomes the
        // extras of the 402 result in onCheckInFinished.
        return new BundleFactory.BundleBuilder()
                .putSerializable("ehi.EXTRA_CHECK_IN_COMPLETED_ANALYTICS_DATA", new CheckInCompletedAnalyticsData(getViewModel().getReservationSummary(), checkInCompleted))
                .build();
    }

    public final Intent buildResultIntent() {
        return new Intent().putExtras(buildAnalyticsBundle());
    }

    public final void trackTimeoutAnalytics() {
        // Tracks the timeout modal as a screen, using reservation data from the current session.
        // It runs just before the modal is launched.
        AnalyticsTracker.getInstance()
                .screen(EHIAnalytics.Screen.SCREEN_TIME_OUT_MODAL, className)
                .state(EHIAnalytics.State.STATE_NONE)
                .addData(AnalyticsParams.fromReservation(getViewModel().getSessionManager().getCurrentSession().getReservation()))
                .addCustomValues()
                .addContextData()
                .track();
    }

    public final void setupToolbarSteps() {
        setSteps(buildStepDefinitions());
    }

    @SuppressWarnings({"MethodWithMoreThanThreeNegations"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3302: session timeout modal, 3301: driver's license flow
        if (requestCode == 3302) {
            // Cleared for any result code, so a later timeout or warning can show the modal again.
            timeoutDialogShown = false;

            // Only the go-home result navigates home; any other result stays in check-in.
            if (resultCode == SessionTimeoutActivity.RESULT_GO_HOME) {
                ActivityNavigator.navigateHome(this);
            }
        } else if (requestCode == 3301 && resultCode == RESULT_OK) {
            // A successful license flow re-enters dispatchStepResult as DRIVERS_LICENSE, which
            // pushes the license step fragment.
            onStepResult(CheckInStep.DRIVERS_LICENSE);
        }
    }

    public final List<StepCounterToolbarActivity.Step> buildStepDefinitions() {
        // Defines five toolbar steps, each listing fragment simple names, which are the same
        // strings pushStepFragment uses as back-stack names. The first step groups the license,
        // pending and review fragments.
        return Arrays.asList(
                new StepCounterToolbarActivity.Step(DriversLicenseStepFragment.class.getSimpleName(), PendingStepFragment.class.getSimpleName(), ReviewStepFragment.class.getSimpleName()),
                new StepCounterToolbarActivity.Step(CheckInStepFragment.class.getSimpleName()),
                new StepCounterToolbarActivity.Step(FinalStepFragment.class.getSimpleName()),
                new StepCounterToolbarActivity.Step(ConfirmationFragment.class.getSimpleName()),
                new StepCounterToolbarActivity.Step(EnrollmentStepFragment.class.getSimpleName()));
    }

    /**
     * Acts only while continueRequested is true. If the view model reports it is ready to
     * complete, the flags are reset and enrollment is shown. Otherwise a pending step is routed
     * and loading, pendingStep and continueRequested are reset. With no pending step it asks the
     * view model to continue and leaves continueRequested true. For example, with the flag true,
     * not ready, and pendingStep DRIVERS_LICENSE, the license activity starts and all three values
     * are cleared.
     */
    private void handleStartCheckInState(final EventArgs ignored) {
        final boolean continueRequested = getViewModel().continueRequested.getValue();

        if (continueRequested) {
            if (getViewModel().isReadyToComplete()) {
                getViewModel().continueRequested.setValue(false);
                getViewModel().loading.setValue(false);
                showEnrollmentStep();
            } else {
                final CheckInStep result = getViewModel().pendingStep.getValue();
                if (result != null) {
                    routeCheckInStep(result);
                    getViewModel().loading.setValue(false);
                    getViewModel().pendingStep.setValue(null);
                    getViewModel().continueRequested.setValue(false);
                } else {
                    getViewModel().continueCheckIn();
                }
            }
        }
    }

    private void handleDriversLicenseRequest(final EventArgs ignored) {
        // Shows the document request at most once per request: the flag is reset after the push,
        // so the handler does nothing again until the flag is set once more.
        final boolean requestLicense = getViewModel().driversLicenseRequested.getValue();

        if (requestLicense) {
            showDriversLicenseRequest();
            getViewModel().loading.setValue(false);
            getViewModel().driversLicenseRequested.setValue(false);
        }
    }

    private void onTimeoutDialogOk(@SuppressWarnings("UnusedParameters") DialogInterface dialog, @SuppressWarnings("UnusedParameters") int id) {
        onTimeoutAcknowledged();
    }

    private void showHomeUpArrow() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideHomeUpArrow() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Analytics are tracked first, then the modal is launched under request code 3302, which
     * onActivityResult handles. onSessionTimeout passes 0 seconds, while a warning passes its
     * remaining value.
     */
    public final void showTimeoutDialog(int timeoutSeconds) {
        trackTimeoutAnalytics();
        launchForResult(new TimeoutDialogBuilder()
                .title(getLocalizedString(R.string.session_timeout_checkin))
                .message(TimeUtils.formatDuration(timeoutSeconds))
                .build(), 3302);
    }

    public final void startCheckIn() {
        showWelcomeStep();
    }

    public final void startCallIntent() {
        launch(new CallIntentBuilder()
                .phoneNumber(getViewModel().getContactPhoneNumber())
                .build());
    }

    public final void showDriversLicenseLauncher(CheckInStep driversLicenseResult) {
        launchForResult(new DriversLicenseIntentBuilder()
                .step(driversLicenseResult)
                .build(), 3301);
    }

    public final void pushStepFragment(Fragment fragment) {
        // Each step replaces the container content and is added to the back stack under its simple
        // class name, so back returns to the previous step.
        new FragmentNavigator
                .FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE)
                .setFragment(fragment)
                .setContainerId(R.id.ac_single_fragment_container)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    public final void showWelcomeStep() {
        pushStepFragment(new WelcomeStepFragment());
    }

    public final void showDriversLicenseStep() {
        pushStepFragment(new DriversLicenseStepFragment());
    }

    public final void showPendingStep() {
        pushStepFragment(new PendingStepFragment());
    }

    public final void showDriversLicenseRequest() {
        pushStepFragment(
                new DocumentRequestFragmentBuilder()
                        .documentType(DocumentType.DRIVERS_LICENSE)
                        .build()
        );
    }

    public final void showIdentityVerificationStep() {
        pushStepFragment(new IdentityVerificationStepFragment());
    }

    public final void showStepForState(CheckInStep stepResult) {
        // Clears the whole back stack first, so the required step becomes the only entry and
        // earlier steps can no longer be reached with back.
        popBackStack();
        pushStepFragment(
                new RequiredStepFragmentBuilder()
                        .step(stepResult)
                        .build()
        );
    }

    public final void showReviewStep() {
        pushStepFragment(new ReviewStepFragment());
    }

    public final void showCheckInFragment() {
        pushStepFragment(new CheckInStepFragment());
    }

    /**
     * popBackStackImmediate runs synchronously, so a push made right after it starts from an empty
     * stack.
     */
    public final void popBackStack() {
        // Clears the whole fragment back stack
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public final void showEnrollmentStep() {
        pushStepFragment(new EnrollmentStepFragment());
    }

    public final void showErrorDialog(final Context context, final String errorMessage) {
        AppAlertDialog.Builder alertDialog = new AppAlertDialog.Builder(context);
        alertDialog.setTitle(LocalizationManager.getInstance().getString(R.string.alert_service_error_title));
        alertDialog.setMessage(errorMessage);
        // The dialog's only button is OK, which is handled by onTimeoutDialogOk.
        alertDialog.setPositiveButton(LocalizationManager.getInstance().getString(R.string.alert_okay_title), this::onTimeoutDialogOk);
        alertDialog.show();
    }

    public final void closeCheckIn() {
        getViewModel().closeCheckIn();
    }

    public final void showFinalStep() {
        pushStepFragment(new FinalStepFragment());
    }

    public final void showConfirmationStep() {
        pushStepFragment(new ConfirmationFragment());
    }

    @Override
    public void onStepResult(CheckInStep stepResult) {
        dispatchStepResult(stepResult);
    }

    @Override
    public void onShowDriversLicense() {
        showDriversLicenseStep();
    }

    @Override
    public void onVerificationPending(VerificationData request) {
        // The pending data is stored in the view model before the pending fragment is pushed.
        getViewModel().setPendingVerification(request);
        showPendingStep();
    }

    @Override
    public void onVerificationSubmitted(VerificationData request) {
        // After submitting, the view model's current state is reapplied, which pushes the check-in
        // fragment and requests a refresh.
        getViewModel().submitVerification(request);
        applyCheckInState(getViewModel().getCheckInState());
    }

    @Override
    public void onCheckInStateChanged(CheckInState checkInState) {
        applyCheckInState(checkInState);
    }

    public final void saveCheckInState(@NonNull Bundle outState) {
        // Stores the two status values and the authenticated license. A null value is still stored
        // under its key, so containsKey stays true and restoreCheckInState writes null back.
        outState.putSerializable("DL_AUTHENTICATION_STATUS", getViewModel().driversLicenseAuthStatus.getValue());
        outState.putSerializable("DL_AND_VRI_STATUS", getViewModel().driversLicenseVriStatus.getValue());
        outState.putSerializable("AUTHENTICATED_DRIVERS_LICENSE", getViewModel().getAuthenticatedDriversLicense());
    }

    public final void restoreCheckInState(@NonNull Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("DL_AUTHENTICATION_STATUS")) {
            // The cast expects the saved value to be of this type or null.
            DriversLicenseAuthStatus authStatus = (DriversLicenseAuthStatus) savedInstanceState.getSerializable("DL_AUTHENTICATION_STATUS");
            getViewModel().driversLicenseAuthStatus.setValue(authStatus);
        }

        if (savedInstanceState.containsKey("DL_AND_VRI_STATUS")) {
            DriversLicenseVriStatus vriStatus = (DriversLicenseVriStatus) savedInstanceState.getSerializable("DL_AND_VRI_STATUS");
            getViewModel().driversLicenseVriStatus.setValue(vriStatus);
        }

        if (savedInstanceState.containsKey("AUTHENTICATED_DRIVERS_LICENSE")) {
            DriversLicense licenseDetails = (DriversLicense) savedInstanceState.getSerializable("AUTHENTICATED_DRIVERS_LICENSE");
            getViewModel().setAuthenticatedDriversLicense(licenseDetails);
        }
    }

    public final void routeCheckInStep(CheckInStep result) {
        // DRIVERS_LICENSE starts the license activity under request 3301. PAYMENT_AUTHORIZATION
        // shows the view model's error message in a dialog and pushes nothing. Any other step
        // clears the back stack and pushes the required-step fragment built for it.
        switch (result) {
            case DRIVERS_LICENSE:
                showDriversLicenseLauncher(result);
                break;
            case PAYMENT_AUTHORIZATION:
                showErrorDialog(this, getViewModel().getErrorMessage());
                break;
            default:
                showStepForState(result);
                break;
        }
    }

    public final void applyCheckInState(CheckInState checkInState) {
        // In order, it stores the state, pushes the check-in fragment, and then asks the view
        // model to refresh.
        getViewModel().setCheckInState(checkInState);
        showCheckInFragment();
        notifyCheckInChanged();
    }

    public final void notifyCheckInChanged() {
        getViewModel().refreshCheckIn();
    }

    public final void dispatchStepResult(CheckInStep stepResult) {
        // Re-enables the up arrow for every result. Both license cases show the license fragment,
        // and identity verification shows its own step. PAYMENT_NAME closes and finishes without
        // setting a result code, and any other step changes only the arrow.
        showHomeUpArrow();
        switch (stepResult) {
            case DRIVERS_LICENSE:
            case DRIVER_LICENSE_EXPIRED:
                showDriversLicenseStep();
                break;
            case IDENTITY_VERIFICATION:
                showIdentityVerificationStep();
                break;
            case PAYMENT_NAME:
                closeCheckIn();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first step, back ends the flow with result 403 instead of popping a fragment.
        if (isFirstStep()) {
            closeCheckIn();
            finishWithResult(403);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onShowFinalStep() {
        showFinalStep();
    }

    @Override
    public void onShowConfirmation() {
        showConfirmationStep();
    }

    @Override
    public void onShowReview() {
        showReviewStep();
    }

    @Override
    public void onShowReservationDetails(Reservation reservationData) {
        // Details open only for a non-null reservation, but check-in is closed either way and the
        // activity is not finished here.
        if (reservationData != null) {
            startActivity(new ReservationDetailsIntentBuilder().withReservation(reservationData.getConfirmationNumber())
                    .showModifyOption(false)
                    .fromCheckIn(true)
                    .showCancelOption(false)
                    .showRebookOption(false)
                    .build(this));
        }
        closeCheckIn();
    }

    @Override
    public void onContinue() {
        // Only sets the flag; handleStartCheckInState does the work when its reaction runs.
        getViewModel().continueRequested.setValue(true);
    }

    @Override
    public void onSessionTimeout() {
        // Expiry and warning share this guard, so whichever arrives first shows the modal and the
        // other is ignored until request 3302 returns. Expiry passes 0 seconds.
        if (!timeoutDialogShown) {
            showTimeoutDialog(0);
            timeoutDialogShown = true;
        }
    }

    @Override
    public void onSessionTimeoutWarning(int timeoutValue) {
        if (!timeoutDialogShown) {
            showTimeoutDialog(timeoutValue);
            timeoutDialogShown = true;
        }
    }

    @Override
    public void onCheckInFinished() {
        closeCheckIn();
        // Finishes with result code 402 and attaches the analytics extras built by
        // buildResultIntent.
        finishWithResultIntent(402, buildResultIntent());
    }

    public void applyDriversLicense(final DriversLicenseResponse licenseResponse) {
        // Clears the back stack and sets continueRequested so handleStartCheckInState resumes the
        // flow, then stores the license response.
        popBackStack();
        getViewModel().continueRequested.setValue(true);
        getViewModel().setDriversLicenseResponse(licenseResponse);
    }
}
