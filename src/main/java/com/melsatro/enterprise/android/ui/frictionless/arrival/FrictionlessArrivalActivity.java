/*
 * Hosts the arrival flow as a single activity that swaps full-screen fragments in one container.
 * onCreate registers itself as the view model's view, inflates the toolbar layout, copies the
 * launch extras into the view model, then picks the first fragment from the view model's flags.
 * Later screen changes arrive through the FrictionlessArrivalView callbacks, each of which
 * replaces the current fragment or ends the activity. Every fragment goes on the back stack, so
 * back walks through earlier screens until isLastScreen reports the end; then the view model is
 * cleaned up and the activity finishes.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import unnamed.ActivityBinding;
import unnamed.CheckInFragment;
import unnamed.EnrollmentExtras;
import unnamed.ErrorFragment;
import unnamed.EventArgs;
import unnamed.ExtraInfo;
import unnamed.FragmentNavigator;
import unnamed.FrictionlessArrivalView;
import unnamed.FrictionlessArrivalViewModel;
import unnamed.FrictionlessFragment;
import unnamed.LoadingFragment;
import unnamed.LocationInfo;
import unnamed.ProgressFragment;
import unnamed.RentalReturnInfo;
import unnamed.Reservation;
import unnamed.StringUtils;
import unnamed.SummaryFragment;
import unnamed.ArrivalEvent;

public class FrictionlessArrivalActivity extends DataBindingViewModelActivity<FrictionlessArrivalViewModel, ActivityBinding> implements FrictionlessArrivalView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the checks below, which may call startEnrollment on the view model while this
        // activity is already its view.
        getViewModel().setView(this);

        inflateBinding(R.layout.ac_toolbar_activity);
        setupToolbar();
        // Extras are copied into the view model before its shouldShowCheckIn and
        // shouldStartEnrollment flags are read.
        bindEnrollmentData();

        // Check-in takes precedence over enrollment, and the progress fragment is shown only when
        // neither flag is set; the startEnrollment branch shows no fragment here.
        if (getViewModel().shouldShowCheckIn()) {
            showCheckInFragment();
        } else if (getViewModel().shouldStartEnrollment()){
            getViewModel().startEnrollment();
        } else {
            showProgressFragment();
        }
        addReaction(this::onEnrollmentChanged);
    }

    /**
     * Shows the loading fragment once per request: showLoading is cleared right after, so a later
     * event with the flag still false leaves the current fragment in place.
     */
    private void onEnrollmentChanged(EventArgs eventArgs) {
        if (getViewModel().showLoading.get()) {
            showLoadingFragment();
            getViewModel().showLoading.set(false);
        }
    }

    public final void setupToolbar() {
        // The toolbar's own title is blanked because titles go to the separate toolbarTitle view,
        // see setTitle below.
        getBinding().toolbarLayout.toolbar.setTitle("");
        setSupportActionBar(getBinding().toolbarLayout.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setHomeEnabled(boolean isHomeEnabled) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(isHomeEnabled);
        }
    }

    /**
     * Optional extras (airport pickup and return, extra info, reservation number) reach the view
     * model only when present; a null or empty value leaves the view model's current value
     * untouched. The reservation is dereferenced directly, so the extras must carry one.
     */
    public final void bindEnrollmentData() {
        EnrollmentExtras enrollmentExtras = new EnrollmentExtras(this);

        Reservation reservation = enrollmentExtras.getReservation();
        LocationInfo pickupLocation = reservation.getPickupLocation();
        getViewModel().setPickupLocation(pickupLocation);

        Boolean isAirportPickup = enrollmentExtras.getAirportPickup();
        if (isAirportPickup != null) {
            getViewModel().setAirportPickup(isAirportPickup);
        }

        Boolean isAirportReturn = enrollmentExtras.getAirportReturn();
        if (isAirportReturn != null){
            getViewModel().setAirportReturn(isAirportReturn);
        }

        ExtraInfo extraInfo = enrollmentExtras.getExtraInfo();
        if (extraInfo != null){
            getViewModel().setExtraInfo(extraInfo);
        }

        String reservationNumber = enrollmentExtras.getReservationNumber();
        if (!StringUtils.isEmpty(reservationNumber)) {
            getViewModel().setReservationNumber(reservationNumber);
        }

        RentalReturnInfo rentalReturnInfo = reservation.getRentalReturnInfo();
        getViewModel().setRentalReturnInfo(rentalReturnInfo);

        String originalReturnLocationId = reservation.getOriginalReturnLocationId();
        getViewModel().setOriginalReturnLocationId(originalReturnLocationId);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_frictionless, menu);
        // The shared frictionless menu is reused with its call action removed.
        menu.removeItem(R.id.action_call);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_frictionless_enrollment_close){
            finishEnrollment();
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToSummary() {
        // The back stack is cleared and the up arrow hidden first, so neither back nor up leads
        // into earlier screens from the summary.
        popAllFragments();
        setHomeEnabled(false);
        showSummaryFragment();
    }

    @Override
    public void navigateToError(ArrivalEvent arrivalEvent) {
        // The event is stored on the view model before the error fragment is created.
        getViewModel().setArrivalEvent(arrivalEvent);
        showErrorFragment();
    }

    public final void finishEnrollment() {
        getViewModel().cleanUp();
        finish();
    }

    public final void popAllFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, synchronously.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        // Only the last screen ends the activity here; otherwise the default handling pops the
        // previous fragment from the back stack.
        if (isLastScreen()) {
            // Leaving the flow: clean up the view model before finishing.
            finishEnrollment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void navigateToLoading() {
        showLoadingFragment();
    }

    @Override
    public void navigateToFrictionless() {
        showFrictionlessFragment();
    }

    @Override
    public void navigateToCheckIn() {
        showCheckInFragment();
    }

    @Override
    public void closeFlow() {
        finishEnrollment();
    }

    public final void showErrorFragment() {
        Fragment fragment = new ErrorFragment();
        replaceFragment(fragment);
    }

    public final void showFrictionlessFragment() {
        Fragment fragment = new FrictionlessFragment();
        replaceFragment(fragment);
    }

    public final void showCheckInFragment() {
        Fragment fragment = new CheckInFragment();
        replaceFragment(fragment);
    }

    public final void showLoadingFragment() {
        Fragment fragment = new LoadingFragment();
        replaceFragment(fragment);
    }

    public final void showProgressFragment() {
        Fragment fragment = new ProgressFragment();
        replaceFragment(fragment);
    }

    public final void showSummaryFragment() {
        Fragment fragment = new SummaryFragment();
        replaceFragment(fragment);
    }

    /**
     * Every screen replaces the one in the single container and is added to the back stack under
     * its class's simple name, which lets back return to the previous screen.
     */
    public final void replaceFragment(Fragment fragment){
        new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE)
                .setFragment(fragment)
                .setContainerId(R.id.ac_single_fragment_container)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so any title set on this activity goes to the toolbarTitle text view instead
        // of the action bar.
        getBinding().toolbarLayout.toolbarTitle.setText(title);
    }
}
