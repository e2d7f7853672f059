/*
 * Displays a list of location policies in one fragment under a toolbar. onCreate reads the policy
 * list from the launching intent. When the list is absent, it logs a MissingArgumentsException and
 * finishes without setting up the toolbar or fragment. Otherwise it configures the toolbar and
 * adds the list fragment.
 */
package com.melsatro.enterprise.android.ui.location;

import android.os.Bundle;
import android.view.MenuItem;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import java.util.List;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.ErrorLogger;
import unnamed.FragmentNavigator;
import unnamed.LocationPoliciesArgs;
import unnamed.LocationPoliciesFragment;
import unnamed.LocationPoliciesFragmentBuilder;
import unnamed.LocationPolicy;
import unnamed.MissingArgumentsException;

public class LocationPoliciesListActivity extends DataBindingViewModelActivity<BaseViewModel, ActivityBinding> {
	/**
	 * Shows the fragment with the list of policies
	 */
	public final void showPolicies(List<LocationPolicy> policies) {
		// The builder packs the list into the fragment's arguments before the transaction adds it.
		LocationPoliciesFragment policiesFragment = new LocationPoliciesFragmentBuilder().policies(policies).build();
		new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD).
			setFragment(policiesFragment).
			setContainerId(R.id.ac_single_fragment_container).
			commit();
	}

	/**
	 * Set up toolbar with title and up navigation
	 */
	public final void setupToolbar() {
		// The toolbar's own title is blanked; the title text view shows the heading.
		getBinding().toolbarLayout.toolbar.setTitle("");
		getBinding().toolbarLayout.toolbarTitle.setText(getLocalizedString(R.string.policy_details_title));

		setSupportActionBar(getBinding().toolbarLayout.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateBinding(R.layout.ac_toolbar_activity);
		LocationPoliciesArgs listArgs = new LocationPoliciesArgs(this);
		// finish only schedules the close, and because of the else branch no toolbar or fragment
		// is set up for a missing list.
		if(listArgs.getPolicies() == null){
			ErrorLogger.logError("LocationPoliciesListActivity", new MissingArgumentsException());
			finish();
		}else{
			setupToolbar();
			showPolicies(listArgs.getPolicies());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back and consumes the event; other items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			// go previous screen
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
