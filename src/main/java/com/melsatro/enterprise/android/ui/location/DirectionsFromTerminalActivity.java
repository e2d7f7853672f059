/*
 * Hosts one fragment that lists terminal directions under a toolbar. onCreate inflates the shared
 * toolbar layout, sets up the toolbar, reads the direction list from the launching intent's
 * arguments and adds the list fragment to the single-fragment container. setupToolbar reads
 * getBinding, so it must run after inflateBinding. The up arrow returns to the previous screen
 * through onBackPressed.
 */
package com.melsatro.enterprise.android.ui.location;

import android.os.Bundle;
import android.view.MenuItem;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import java.util.List;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.DirectionsFromTerminalArgs;
import unnamed.DirectionsFromTerminalFragmentBuilder;
import unnamed.FragmentNavigator;
import unnamed.TerminalDirection;

public class DirectionsFromTerminalActivity extends DataBindingViewModelActivity<BaseViewModel, ActivityBinding> {

    public static final String TAG = DirectionsFromTerminalActivity.class.getSimpleName();

    /**
     * Shows the fragment with the list of directions
     *
     * @param directions directions
     */
    public final void showDirections(List<TerminalDirection> directions) {
        new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD).
                setFragment(new DirectionsFromTerminalFragmentBuilder().directions(directions).build()).
                setContainerId(R.id.ac_single_fragment_container).
                commit();
    }

    /**
     * Set up toolbar with title and up navigation
     */
    public final void setupToolbar() {
        // The toolbar's own title is blanked so that only the separate title text view shows the
        // localized heading.
        getBinding().toolbarLayout.toolbar.setTitle("");
        getBinding().toolbarLayout.toolbarTitle.setText(getLocalizedString(R.string.terminal_directions_title));

        setSupportActionBar(getBinding().toolbarLayout.toolbar);
        // getSupportActionBar returns the toolbar registered on the line above, which enables the
        // up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding(R.layout.ac_toolbar_activity);
        setupToolbar();

        // The list comes straight from the intent arguments and is handed to the fragment builder
        // as is.
        showDirections(new DirectionsFromTerminalArgs(this).getDirections());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow; it acts like back and consumes the event, while every
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            // go previous screen
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
