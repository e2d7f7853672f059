/*
 * Shows one location policy in a single fragment under a toolbar. onCreate reads the policy from
 * the launching intent. When it is absent, it logs a MissingArgumentsException and finishes;
 * otherwise it sets up the toolbar and adds the detail fragment. The up arrow behaves like back.
 */
package com.melsatro.enterprise.android.ui.location;

import android.os.Bundle;
import android.view.MenuItem;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.ErrorLogger;
import unnamed.FragmentNavigator;
import unnamed.LocationPolicy;
import unnamed.MissingArgumentsException;
import unnamed.PolicyDetailsArgs;
import unnamed.PolicyDetailsFragmentBuilder;

public class PolicyDetailsActivity extends DataBindingViewModelActivity<BaseViewModel, ActivityBinding> {

	/**
	 * Shows the fragment with the policy details
	 */
	public final void showPolicyDetail(LocationPolicy policy) {
		// Adds the fragment rather than replacing, into the single-fragment container of the
		// toolbar layout.
		new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD).
			setFragment(new PolicyDetailsFragmentBuilder().policy(policy).build()).
			setContainerId(R.id.ac_single_fragment_container).
			commit();
	}

	/**
	 * Set up toolbar with title and up navigation
	 */
	public final void setupToolbar() {
		getBinding().toolbarLayout.toolbar.setTitle("");
		// Uses the same title string as the policy list screen.
		getBinding().toolbarLayout.toolbarTitle.setText(getLocalizedString(R.string.policy_details_title));

		setSupportActionBar(getBinding().toolbarLayout.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateBinding(R.layout.ac_toolbar_activity);
		PolicyDetailsArgs detailsArgs = new PolicyDetailsArgs(this);
		// Without a policy, the activity closes before the toolbar or fragment is created, so
		// setupToolbar never runs on that path.
		if(detailsArgs.getPolicy() == null){
			ErrorLogger.logError("PolicyDetailsActivity", new MissingArgumentsException());
			finish();
		}else{
			setupToolbar();
			showPolicyDetail(detailsArgs.getPolicy());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back and returns true; other items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			// go previous screen
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
