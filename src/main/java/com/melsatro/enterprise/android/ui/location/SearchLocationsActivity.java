/*
 * Lets the user search locations by text and routes each pick to the next screen. onCreate copies
 * the launch arguments into fields and the view model, wires the search field, and replaces the
 * container with the search fragment. Text changes, the keyboard's search action and Enter all
 * forward the query to that fragment. The fragment reports choices back through
 * LocationSelectionListener. A chosen location builds a modify-return, itinerary or
 * new-reservation intent. Details open the details screen, and airports, countries and places open
 * results lists that carry the fields set in onCreate.
 */
package com.melsatro.enterprise.android.ui.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import java.util.Date;

import unnamed.ActivityNavigator;
import unnamed.Airport;
import unnamed.AnalyticsParams;
import unnamed.AnalyticsTracker;
import unnamed.BundleFactory;
import unnamed.ClickListeners;
import unnamed.Country;
import unnamed.Driver;
import unnamed.FragmentNavigator;
import unnamed.ItineraryIntentBuilder;
import unnamed.KeyboardUtils;
import unnamed.LocationDetailsIntentBuilder;
import unnamed.LocationPermissions;
import unnamed.LocationResultsIntentBuilder;
import unnamed.LocationSelectionListener;
import unnamed.ModifyReturnIntentBuilder;
import unnamed.PermissionCallback;
import unnamed.PermissionMessages;
import unnamed.RentalDetails;
import unnamed.RentalReturnInfo;
import unnamed.ReservationIntentBuilder;
import unnamed.SearchCenter;
import unnamed.SearchLocationsArgs;
import unnamed.SearchLocationsBinding;
import unnamed.SearchLocationsFragment;
import unnamed.SearchLocationsFragmentBuilder;
import unnamed.SearchLocationsViewModel;
import unnamed.SearchPlace;
import unnamed.SearchResultsFragment;
import unnamed.SessionManager;
import unnamed.ToastUtils;

public class SearchLocationsActivity extends DataBindingViewModelActivity<SearchLocationsViewModel, SearchLocationsBinding> implements LocationSelectionListener {

	// Rental reservation info
	public RentalReturnInfo reservation = null;
	/**
	 * A value of 2 means a return-location search, both for the hint and for routing; any other
	 * value means pickup.
	 */
	public int flowType;
	public Date pickupDate;
	public Date pickupTime;
	public Date returnDate;
	public Date returnTime;
	public boolean isModifyFlow;
	public String rentalCode;
	public String rateCode;
	public boolean resultsFlag;
	public boolean extraFlag;
	public String lastQuery;
	/**
	 * Set by onLocationDetailsSelected just before openLocationDetail reads it.
	 */
	public Driver pendingLocation;
	public boolean dealsMode;

	@Override
	public void onLocationSelected(Driver location) {
		if (location.isPartnerBrand()) {
			// Partner brands leave the app through a confirm dialog. "ALAMO" in the brand picks
			// the Alamo URL, and other partners get the generic URL.
			final String url = location.getBrand().contains("ALAMO")
				? getViewModel().getAlamoUrl() : getViewModel().getPartnerUrl();
			// show open browser alert dialog
			new AlertDialog.Builder(this)
				.setMessage(getLocalizedString(R.string.alert_open_browser_text))
				.setPositiveButton(getLocalizedString(R.string.standard_ok_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						ActivityNavigator.openUrl(SearchLocationsActivity.this, url);
					}
				})
				.setNegativeButton(getLocalizedString(R.string.alert_cancel_title), null)
				.setCancelable(true)
				.create()
				.show();
		} else {
			// Logs the trimmed query, the location and the current search mode before navigating.
			AnalyticsTracker.getInstance().
				screen(EHIAnalytics.Screen.SCREEN_LOCATIONS, "SearchLocationsActivity").
				state(EHIAnalytics.State.STATE_SEARCH_LOCATION).
				inReservationFlow(getViewModel().isInReservationFlow()).
				action(EHIAnalytics.Action.ACTION_LOCATION).
				addData(AnalyticsParams.forLocation(getBinding().searchInput.getText().toString().trim(), location, getCurrentSearchMode())).
				tagScreen().
				tagEvent().
				track();
			Intent resultIntent;
			// Branch order: modify flow first, then pickup versus return by flowType, each split
			// by whether a reservation flow is already running.
			if (isModifyFlow) {
				ModifyReturnIntentBuilder b = new ModifyReturnIntentBuilder();
				// The field only gates this branch; the rental details themselves take the return
				// info held by SessionManager.
				if (reservation != null) {
					resultIntent = b.location(location)
						.rentalDetails(new RentalDetails(SessionManager.getInstance().getCurrentReturnInfo(), SessionManager.getInstance().getCurrentProfile(),
							SessionManager.getInstance().getCurrentAccount(), SessionManager.getInstance().getCurrentContract()))
						.returnDate(returnDate)
						.returnTime(returnTime)
						.build(this);
				} else {
					resultIntent = b.build(this);
				}
			} else if (flowType != 2) {
				if (getViewModel().isInReservationFlow()) {
					resultIntent =
						new ItineraryIntentBuilder()
							.pickupLocation(location)
							.pickupDate(pickupDate)
							.pickupTime(pickupTime)
							.returnDate(returnDate)
							.returnTime(returnTime)
							.build(this);
				} else {
					// Outside a reservation flow, a new reservation is started that carries all
					// four date and time values.
					resultIntent = new ReservationIntentBuilder()
						.pickupLocation(location)
						.pickupDate(pickupDate)
						.pickupTime(pickupTime)
						.returnDate(returnDate)
						.returnTime(returnTime)
						.startNewReservation(true)
						.build(this);
				}
			} else {
				if (getViewModel().isInReservationFlow()) {
					// Inside a reservation flow, a return pick carries only the location, with no
					// dates or times.
					resultIntent = new ItineraryIntentBuilder()
						.returnLocation(location)
						.build(this);
				} else {
					resultIntent = new ReservationIntentBuilder()
						.returnLocation(location)
						.pickupDate(pickupDate)
						.pickupTime(pickupTime)
						.returnDate(returnDate)
						.returnTime(returnTime)
						.startNewReservation(true)
						.build(this);
				}
			}
			// CLEAR_TOP brings an existing instance of the target forward and removes the
			// activities above it.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityNavigator.launchActivity(this, resultIntent);
			// The selection is recorded after the launch call, in all three routing branches.
			getViewModel().selectLocation(location);
		}
	}

	@Override
	public void onLocationDetailsSelected(Driver location) {
		// Stored first because openLocationDetail takes no argument and reads this field.
		pendingLocation = location;
		openLocationDetail();
	}

	@Override
	public void onAirportSelected(Airport airport) {
		// Searches around the airport's coordinates. Unlike launchLocationResults, no dates, codes
		// or filters are passed.
		Intent resultsIntent = new LocationResultsIntentBuilder()
			.center(new SearchCenter(airport.getCoordinates()))
			.title(airport.getName())
			.flowType(flowType)
			.inReservationFlow(getViewModel().isInReservationFlow())
			.modifyReturn(isModifyFlow)
			.returnInfo(reservation)
			.build(this);
		startActivity(resultsIntent);
	}

	@Override
	public void onCountrySelected(Country country) {
		// Logged before navigation, while the search text and mode still reflect the user's query.
		logCountrySelected(country);
		Intent intent = new LocationResultsIntentBuilder()
			.countryCode(country.getCode())
			.title(country.getName())
			.flowType(flowType)
			.inReservationFlow(getViewModel().isInReservationFlow())
			.modifyReturn(isModifyFlow)
			.returnInfo(reservation)
			.build(this);
		startActivity(intent);
	}

	@Override
	public void onPlaceSelected(SearchPlace place) {
		// A null place stands for the current position, which needs the location permission first.
		if (place == null) {
			checkLocationPermission();
		} else {
			launchLocationResults(place);
		}
	}

	public TextWatcher searchTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so clearing the field searches with an empty string.
			findSearchFragment().search(s.toString());
		}
	};


	public View.OnClickListener clickListener = ClickListeners.wrap(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Only the clear button is handled. Emptying the text fires the watcher, which runs an
			// empty search.
			if (view == getBinding().clearSearchButton) {
				getBinding().searchInput.setText("");
			}
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateBinding(R.layout.ac_search_locations);
		SearchLocationsArgs locationArgs = new SearchLocationsArgs(this);
		// The arguments fill every field here; the navigation methods later read the fields rather
		// than the intent, except for the start-new-reservation flag.
		flowType = locationArgs.getFlowType();
		pickupDate = locationArgs.getPickupDate();
		pickupTime = locationArgs.getPickupTime();
		returnDate = locationArgs.getReturnDate();
		returnTime = locationArgs.getReturnTime();
		resultsFlag = locationArgs.getResultsFlag();
		extraFlag = locationArgs.getExtraFlag();
		// Boolean.TRUE.equals treats a null argument as false.
		isModifyFlow = Boolean.TRUE.equals(locationArgs.getModifyReturn());
		reservation = locationArgs.getReturnInfo();
		rentalCode = locationArgs.getRentalCode();
		rateCode = locationArgs.getRateCode();
		lastQuery = locationArgs.getLastQuery();
		BundleFactory bundleFactory = BundleFactory.from(getIntent().getExtras());
		// Filters are copied only when the key is present, so an absent key leaves the view
		// model's value in place.
		if (bundleFactory.containsKey("SELECTED_FILTERS")){
			getViewModel().setSelectedFilters(bundleFactory.getSerializable("SELECTED_FILTERS"));
		}
		dealsMode = locationArgs.getDealsMode();
		getViewModel().setSearchType(locationArgs.getSearchType());
		// Must run after inflateBinding, since it wires listeners onto the bound views.
		setupSearchField();
		// A toast reminds the user when the session's reservation already has a deal selected.
		if (getViewModel().getSessionState().getReservationState().getSelectedDeal() != null) {
			ToastUtils.show(this, R.string.deals_toast);
		}
		// REPLACE swaps out whatever the container holds, so findSearchFragment finds this
		// fragment by the container id.
		new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.REPLACE).
			setFragment(new SearchLocationsFragmentBuilder().flowType(flowType).build()).
			setContainerId(R.id.search_locations_container).
			commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, but only in the modify flow with return info present.
		if (isModifyFlow && reservation != null) {
			AnalyticsTracker.getInstance().
				screen(EHIAnalytics.Screen.SCREEN_MODIFY_RETURN, "SearchLocationsActivity").
				state(EHIAnalytics.State.STATE_SEARCH_LOCATION).
				addData(AnalyticsParams.forReturnInfo(reservation)).
				tagScreen().
				tagEvent().
				track();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public final SearchLocationsFragment findSearchFragment() {
		// Looks up whatever fragment occupies the container and casts it.
		return (SearchLocationsFragment) getSupportFragmentManager().findFragmentById(R.id.search_locations_container);
	}

	public final void setupSearchField() {
		getBinding().toolbarLayout.toolbar.setTitle("");
		setSupportActionBar(getBinding().toolbarLayout.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The hint follows the flow: 2 means a return search, anything else a pickup search.
		if (flowType == 2) {
			getBinding().searchInput.setHint(getLocalizedString(R.string.locations_return_search_placeholder));
		} else {
			getBinding().searchInput.setHint(getLocalizedString(R.string.locations_pickup_search_placeholder));
		}
		getBinding().searchInput.addTextChangedListener(searchTextWatcher);
		getBinding().searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Search on the keyboard's search action
					findSearchFragment().search(getBinding().searchInput.getText().toString());
				}
				// Returning false lets the editor's default handling of the action continue.
				return false;
			}
		});
		getBinding().searchInput.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN triggers a search, so one Enter press does not search twice on
				// down and up.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
					event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					findSearchFragment().search(getBinding().searchInput.getText().toString());
				}
				return false;
			}
		});
		// The keyboard opens at once so the user can type without tapping the field.
		KeyboardUtils.showKeyboard(getBinding().searchInput);
		getBinding().clearSearchButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// go previous screen
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Navigate to location details
	 */
	public final void openLocationDetail() {
		// Tracks the location kept in pendingLocation, with the trimmed query and the search mode.
		AnalyticsTracker.getInstance().
			screen(EHIAnalytics.Screen.SCREEN_LOCATIONS, "SearchLocationsActivity").
			state(EHIAnalytics.State.STATE_SEARCH_LOCATION).
			inReservationFlow(getViewModel().isInReservationFlow()).
			action(EHIAnalytics.Action.ACTION_LOCATION_DETAIL).
			addData(AnalyticsParams.forLocation(getBinding().searchInput.getText().toString().trim(), pendingLocation, getCurrentSearchMode())).
			tagEvent().
			tagScreen().
			track();
		SearchLocationsArgs args = new SearchLocationsArgs(this);
		Intent resultIntent = new LocationDetailsIntentBuilder()
			.location(pendingLocation)
			.flowType(flowType)
			.returnDate(returnDate)
			.returnTime(returnTime)
			.dealsMode(dealsMode)
			.startNewReservation(args.getStartNewReservation() != null && args.getStartNewReservation())
			.inReservationFlow(getViewModel().isInReservationFlow())
			.modifyReturn(isModifyFlow)
			.returnInfo(reservation)
			.build(this);
		startActivity(resultIntent);
	}

	/**
	 * Navigate to location results list
	 *
	 * @param place Place to search around, or null for the current position
	 */
	public final void launchLocationResults(SearchPlace place) {
		BundleFactory.BundleBuilder b = new BundleFactory.BundleBuilder();
		// Filters are always attached to the results, whichever branch runs.
		b.putSerializable("SELECTED_FILTERS", getViewModel().getSelectedFilters());
		if (place != null) {
			// Recent searches are saved only when the view model enables it.
			if (getViewModel().isSavingRecentSearches()) {
				getViewModel().saveRecentSearch(place);
			}
			Intent resultIntent = new LocationResultsIntentBuilder()
				.center(new SearchCenter(place.getCoordinates()))
				.title(place.getName())
				.flowType(flowType)
				.resultsFlag(resultsFlag)
				.pickupDate(pickupDate)
				.pickupTime(pickupTime)
				.returnDate(returnDate)
				.returnTime(returnTime)
				.rentalCode(rentalCode)
				.rateCode(rateCode)
				.inReservationFlow(getViewModel().isInReservationFlow())
				.modifyReturn(isModifyFlow)
				.returnInfo(reservation)
				.lastQuery(lastQuery)
				.build(this);
			// The filter bundle is merged into the extras the builder already set.
			resultIntent.putExtras(b.build());
			startActivity(resultIntent);
		} else {
			// With no place, neither a center nor a title is set.
			Intent resultsIntent = new LocationResultsIntentBuilder()
				.flowType(flowType)
				.resultsFlag(resultsFlag)
				.pickupDate(pickupDate)
				.pickupTime(pickupTime)
				.returnDate(returnDate)
				.returnTime(returnTime)
				.rentalCode(rentalCode)
				.rateCode(rateCode)
				.inReservationFlow(getViewModel().isInReservationFlow())
				.modifyReturn(isModifyFlow)
				.returnInfo(reservation)
				.lastQuery(lastQuery)
				.build(this);
			resultsIntent.putExtras(b.build());
			startActivity(resultsIntent);
		}
	}

	/**
	 * Check if location permission is granted and open search if yes or request for it otherwise
	 */
	public final void checkLocationPermission() {
		// Results open only after the permission is granted, through onGranted.
		LocationPermissions.request(this, this, new PermissionCallback() {
			@Override
			public void onGranted() {
				// open location list if permission is granted
				launchLocationResults(null);
			}

			@Override
			public void onDenied(boolean askFurther) {
				// show message about permission
				PermissionMessages.showDenied(SearchLocationsActivity.this,
					SearchLocationsActivity.this.getWindow().getDecorView().getRootView().findViewById(android.R.id.content));
			}
		});
	}

	/**
	 * Helper method for getting the search mode of the current fragment
	 *
	 * @return Search mode of the current fragment, or 0 if there is none
	 */
	public final int getCurrentSearchMode() {
		// Returns 0 when the container holds no fragment.
		SearchResultsFragment currentFragment = (SearchResultsFragment) getSupportFragmentManager().findFragmentById(R.id.search_locations_container);
		if (currentFragment != null) {
			return currentFragment.getSearchMode();
		}
		return 0;
	}

	/**
	 * Helper method for logging country selected
	 *
	 * @param country Selected country
	 */
	public final void logCountrySelected(Country country) {
		// The query text is trimmed before it goes into the analytics data.
		AnalyticsTracker.getInstance().
			screen(EHIAnalytics.Screen.SCREEN_LOCATIONS, "SearchLocationsActivity").
			state(EHIAnalytics.State.STATE_SEARCH_LOCATION).
			inReservationFlow(getViewModel().isInReservationFlow()).
			action(EHIAnalytics.Action.ACTION_LOCATION_COUNTRY).
			addData(AnalyticsParams.forCountry(getBinding().searchInput.getText().toString().trim(), country, getCurrentSearchMode())).
			tagScreen().
			tagEvent().
			track();
	}
}
