/*
 * Runs the my-rentals flow in a toolbar activity whose single fragment container switches between
 * a main fragment, a rentals list and a rental detail. onCreate inflates the layout, sets up the
 * toolbar, then initScreen reads the launch arguments, loads the view model and chooses the first
 * fragment. Every fragment switch goes through showFragment, which replaces the container
 * contents, tags and back-stacks the fragment by its class simple name, and commits through
 * commitTransactionSafely. The MyRentalsNavigator methods resetToMain and showDetail route into
 * the same helpers. Back and close handling can clear the rental session before leaving.
 */
package com.melsatro.enterprise.android.ui.myrentalsfulldialog;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import unnamed.ActivityBinding;
import unnamed.ActivityNavigator;
import unnamed.FragmentNavigator;
import unnamed.HomeIntentBuilder;
import unnamed.MainFragmentBuilder;
import unnamed.MyRentalsActivityNavigation;
import unnamed.MyRentalsNavigator;
import unnamed.MyRentalsViewModel;
import unnamed.Rental;
import unnamed.RentalDetailsFragmentBuilder;
import unnamed.RentalsListFragmentBuilder;

public class MyRentalsActivity
        extends DataBindingViewModelActivity<MyRentalsViewModel, ActivityBinding>
        implements MyRentalsNavigator {

    public final void initToolbar() {
        getBinding().toolbarLayout.toolbar.setTitle(getLocalizedString(R.string.rental_details_title));
        setSupportActionBar(getBinding().toolbarLayout.toolbar);
    }

    /**
     * Sets the Toolbar's own title, whereas both setTitle overrides write to the separate
     * toolbarTitle text view.
     */
    public void setToolbarTitle(CharSequence title) {
        getBinding().toolbarLayout.toolbar.setTitle(title);
    }

    @Override
    public void openHomeScreen() {
        // Opens home with start screen 1, no animation and without clearing the task, and replaces
        // the default transition with immediate fades.
        startActivity(new HomeIntentBuilder().startScreen(1).animate(false).clearTask(false).build(this));
        overridePendingTransition(R.anim.immediate_fade_in, R.anim.immediate_fade_out);
    }

    public void resetFragments() {
        FragmentNavigator.clearBackStack(this, null);
    }

    public final void commitTransactionSafely(FragmentNavigator.FragmentTransactionBuilder fragmentTransactionBuilder) {
        // With an active rental a normal commit is used, which throws if the state has already
        // been saved. Without one, commitAllowingStateLoss lets the transaction run after
        // onSaveInstanceState, at the cost of it possibly being lost on restore.
        if (hasActiveRental()) {
            fragmentTransactionBuilder.commit();
        } else {
            fragmentTransactionBuilder.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // In the reset case the rental session is cleared and the activity finishes without
        // popping the fragment back stack. Back on the first fragment leaves the screen.
        if (shouldResetOnExit()) {
            getViewModel().getManagers().getRentalSession().clear();
            finish();
        } else if (isLastScreen()) {
            finish();
        } else {
            // The default back handling pops the fragment back stack before it finishes the
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolbar and initScreen, since both go through
        // getBinding.
        inflateBinding(R.layout.ac_toolbar_activity);
        initToolbar();
        initScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_rentals, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_close:
                // Without a reset the close action falls back to onBackPressed, which makes the
                // reset check again and then finishes or pops.
                if (shouldResetOnExit()) {
                    getViewModel().getManagers().getRentalSession().clear();
                    ActivityNavigator.finishFlow(this);
                } else {
                    onBackPressed();
                }
                // Close still returns the superclass result, while the home case reports the event
                // as handled.
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initScreen() {
        MyRentalsActivityNavigation myRentalsActivityNavigation = new MyRentalsActivityNavigation(this);
        getViewModel().setLaunchSource(myRentalsActivityNavigation.getLaunchSource());
        // Initial data passed at launch takes precedence; otherwise the view model loads the data
        // itself.
        if (myRentalsActivityNavigation.getInitialData() != null) {
            getViewModel().setInitialData(myRentalsActivityNavigation.getInitialData());
            getViewModel().loadFromInitialData();
        } else {
            getViewModel().loadData();
        }

        // Boolean.TRUE.equals treats a null flag as false, so when the flag is absent the main
        // fragment is shown.
        if (Boolean.TRUE.equals(myRentalsActivityNavigation.shouldShowRentals())) {
            showRentals();
        } else {
            showMainFragment();
        }
    }

    public Toolbar getToolbar() {
        return getBinding().toolbarLayout.toolbar;
    }

    public final boolean hasActiveRental() {
        return getViewModel().getManagers().getRentalManager().hasActiveRental();
    }

    public final void showDetailFragment(Rental rental) {
        showFragment(new RentalDetailsFragmentBuilder().rental(rental).build());
    }

    @Override
    public void setTitle(CharSequence title) {
        getBinding().toolbarLayout.toolbarTitle.setText(title);
    }

    public final void showRentalsFragment() {
        // The list is built from the view model's rentals at call time and does not follow later
        // changes.
        showFragment(new RentalsListFragmentBuilder().rentals(getViewModel().getRentals()).build());
    }

    public final void showMainFragment() {
        MainFragmentBuilder builder = new MainFragmentBuilder();
        builder.displayMode(getViewModel().getDisplayMode());

        // Rentals are passed only when the view model has some; otherwise the builder is given
        // only the display mode.
        if (getViewModel().hasRentals()) {
            builder.rentals(getViewModel().getRentals());
        }

        showFragment(builder.build());
    }

    public void showRentals() {
        showRentalsFragment();
    }

    @Override
    public void resetToMain() {
        resetAndShowMain();
    }

    @Override
    public void showDetail(Rental rental) {
        showDetailFragment(rental);
    }

    public void showFragment(Fragment fragment) {
        // The tag and the back-stack entry name are the same class simple name, so two fragments
        // of the same class share a tag.
        commitTransactionSafely(new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE)
                .setFragment(fragment)
                .setTag(fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .setContainerId(R.id.ac_single_fragment_container));
    }

    public final void resetAndShowMain() {
        // Clears the back stack first, so the main fragment is pushed onto an emptied stack.
        resetFragments();
        showMainFragment();
    }

    @Override
    public void setTitle(int titleStringId) {
        getBinding().toolbarLayout.toolbarTitle.setText(titleStringId);
    }
}
