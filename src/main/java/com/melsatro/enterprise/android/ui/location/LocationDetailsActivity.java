/*
 * Shows the details of one rental location and turns the user's choice of it into the next screen.
 * onCreate copies the launch arguments (id, dates, times, filters and flow flags) into the view
 * model and fields, sets up a fully transparent toolbar and adds the details fragment. The
 * fragment fades the toolbar in through the ToolbarScrollHost callbacks. When a location is
 * chosen, a partner brand opens a browser after a confirm dialog. Any other brand goes through
 * navigateOnSelect, which builds a modify-return intent, an itinerary intent inside a reservation
 * flow, or a hand-built bundle for ItineraryActivity.
 */
package com.melsatro.enterprise.android.ui.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;
import com.melsatro.enterprise.android.ui.reservation.ItineraryActivity;

import unnamed.ActivityNavigator;
import unnamed.Airport;
import unnamed.BundleFactory;
import unnamed.Country;
import unnamed.Driver;
import unnamed.FragmentNavigator;
import unnamed.ItineraryIntentBuilder;
import unnamed.LocationDetailsArgs;
import unnamed.LocationDetailsBinding;
import unnamed.LocationDetailsFragmentBuilder;
import unnamed.LocationDetailsViewModel;
import unnamed.LocationSelectionListener;
import unnamed.LocationSelectionParams;
import unnamed.ModifyReturnIntentBuilder;
import unnamed.RentalDetails;
import unnamed.RentalReturnInfo;
import unnamed.SearchPlace;
import unnamed.SessionManager;
import unnamed.ToolbarScrollHost;

public class LocationDetailsActivity extends DataBindingViewModelActivity<LocationDetailsViewModel, LocationDetailsBinding>
	implements LocationSelectionListener, ToolbarScrollHost {

	/**
	 * True only when the modify-return argument is Boolean.TRUE. It takes precedence over the
	 * reservation flow in navigateOnSelect.
	 */
	public boolean modifyReturn;
	// Rental reservation info
	public RentalReturnInfo reservationInfo = null;
	public static final String TAG = LocationDetailsActivity.class.getSimpleName();
	/**
	 * Created by setupToolbar at alpha 0, so setToolbarBackgroundAlpha must not be called before
	 * setupToolbar has run.
	 */
	public Drawable toolbarDrawable;
	/**
	 * Set only through setSelectedLocation. The modify-return branch of navigateOnSelect uses it,
	 * not the method's argument.
	 */
	public Driver selectedLocation = null;
	/**
	 * Stays 0 unless the arguments supply a value. A value of 2 routes the selection to the return
	 * location, and any other value routes it to the pickup location.
	 */
	public int flowType;
	/**
	 * Stays false unless the arguments supply it. It reaches the fragment only when no full
	 * location object was passed.
	 */
	public boolean includeExtras;

	/**
	 * The toolbar's measured height, which is 0 before the first layout pass.
	 */
	@Override
	public int getHeaderHeight() {
		return getBinding().toolbarLayout.toolbar.getHeight();
	}

	@Override
	public void setToolbarTitleAlpha(float newAlpha) {
		getBinding().toolbarLayout.toolbarTitle.setAlpha(newAlpha);
	}

	@Override
	public void setToolbarBackgroundAlpha(int newAlpha) {
		// Drawable alpha runs from 0 (fully transparent) to 255 (opaque).
		toolbarDrawable.setAlpha(newAlpha);
	}

	@Override
	public void onLocationSelected(Driver location) {
		if (location.isPartnerBrand()) {
			// Partner locations are not booked in this app. A brand containing "ALAMO" gets the
			// Alamo URL, and any other partner brand gets the generic partner URL.
			final String url = location.getBrand().contains("ALAMO")
				? getViewModel().getAlamoUrl() : getViewModel().getPartnerUrl();
			// show open browser alert dialog
			new AlertDialog.Builder(this)
				.setMessage(getLocalizedString(R.string.alert_open_browser_text))
				.setPositiveButton(getLocalizedString(R.string.standard_ok_text), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// The browser opens only on OK. The negative button has a null listener,
						// so Cancel just dismisses the dialog.
						ActivityNavigator.openUrl(LocationDetailsActivity.this, url);
					}
				})
				.setNegativeButton(getLocalizedString(R.string.alert_cancel_title), null)
				.setCancelable(true)
				.create()
				.show();
		} else {
			navigateOnSelect(location);
		}
	}

	/**
	 * These remaining listener callbacks have no effect on this screen.
	 */
	@Override
	public void onLocationDetailsSelected(Driver location) {

	}

	@Override
	public void onAirportSelected(Airport airport) {

	}

	@Override
	public void onCountrySelected(Country country) {

	}

	@Override
	public void onPlaceSelected(SearchPlace branch) {
	}

	/**
	 * Shows the location details fragment
	 */
	public final void showLocationFragment() {
		// With a full location object the fragment gets it directly. Otherwise it gets the id plus
		// includeExtras and flowType. The dates are passed in both cases.
		if (getViewModel().getLocation() != null) {
			new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD).
				setFragment(new LocationDetailsFragmentBuilder()
					.location(getViewModel().getLocation())
					.pickupDate(getViewModel().getPickupDate())
					.returnDate(getViewModel().getReturnDate())
					.build()).
				setContainerId(R.id.ac_single_fragment_container).
				commit();
		} else {
			new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD).
				setFragment(new LocationDetailsFragmentBuilder()
					.locationId(getViewModel().getLocationId())
					.includeExtras(includeExtras)
					.flowType(flowType)
					.pickupDate(getViewModel().getPickupDate())
					.returnDate(getViewModel().getReturnDate())
					.build()).
				setContainerId(R.id.ac_single_fragment_container).
				commit();
		}
	}


	/**
	 * Set up toolbar with title, up navigation and transparent background
	 */
	public final void setupToolbar() {
		// The toolbar's own title is blanked so the separate title view carries the heading.
		getBinding().toolbarLayout.toolbar.setTitle("");
		getBinding().toolbarLayout.toolbarTitle.setText(getLocalizedString(R.string.location_details_title));

		setSupportActionBar(getBinding().toolbarLayout.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		toolbarDrawable = getResources().getDrawable(R.drawable.toolbar_background_drawable);
		// The background and the title both start at alpha 0, so the toolbar is invisible until
		// the scroll callbacks raise the values.
		toolbarDrawable.setAlpha(0);
		getBinding().toolbarLayout.toolbar.setBackground(toolbarDrawable);

		getBinding().toolbarLayout.toolbarTitle.setAlpha(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every later step reads getBinding.
		inflateBinding(R.layout.ac_location_details);

		LocationDetailsArgs args = new LocationDetailsArgs(this);
		BundleFactory bundleFactory = BundleFactory.from(getIntent().getExtras());
		// Filters are copied only when the extras contain the key, so an absent key leaves the
		// view model's own value in place.
		if (bundleFactory.containsKey("SELECTED_FILTERS")){
			getViewModel().setSelectedFilters(bundleFactory.getSerializable("SELECTED_FILTERS"));
		}
		getViewModel().setLocationId(args.getLocationId());
		getViewModel().setPickupDate(args.getPickupDate());
		getViewModel().setPickupTime(args.getPickupTime());
		getViewModel().setReturnDate(args.getReturnDate());
		getViewModel().setReturnTime(args.getReturnTime());
		// Boolean.TRUE.equals treats a null argument as false.
		modifyReturn = Boolean.TRUE.equals(args.getModifyReturn());
		reservationInfo = args.getReturnInfo();
		// Null-guarded because unboxing a null Integer would throw. Without the argument, the
		// field keeps its default of 0.
		if (args.getFlowType() != null){
			flowType = args.getFlowType();
		}
		if (args.getIncludeExtras() != null){
			includeExtras = args.getIncludeExtras();
		}
		// This may be null; showLocationFragment then takes its id-based branch.
		getViewModel().setLocation(args.getLocation());
		if (args.getInReservationFlow() != null){
			getViewModel().setInReservationFlow(args.getInReservationFlow());
		}
		setupToolbar();
		// Runs after setupToolbar, so the toolbar is already transparent when the fragment starts
		// reporting scroll changes.
		showLocationFragment();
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
	 * Navigate to details itinerary
	 *
	 * @param location Location to go to
	 */
	public final void navigateOnSelect(Driver location) {
		// Wraps the current view-model values; its has* checks decide which values the non-modify
		// intents carry.
		LocationSelectionParams paramWrapper = new LocationSelectionParams(location, getViewModel().getPickupDate(), getViewModel().getReturnDate(),
			getViewModel().getPickupTime(), getViewModel().getReturnTime(), flowType,
			getViewModel().getSelectedFilters());
		Intent itinerary;
		// Branch order: modify-return first, then reservation flow, then a plain bundle for
		// ItineraryActivity.
		if (modifyReturn) {
			ModifyReturnIntentBuilder b = new ModifyReturnIntentBuilder();
			// Only when both the stored selection and the return info exist does the builder get
			// location, rental details and return date and time. Otherwise it builds a bare
			// intent.
			if (selectedLocation != null && reservationInfo != null) {
				itinerary = b.location(selectedLocation)
					.rentalDetails(new RentalDetails(reservationInfo, SessionManager.getInstance().getCurrentProfile(),
						SessionManager.getInstance().getCurrentAccount(), SessionManager.getInstance().getCurrentContract()))
					.returnDate(getViewModel().getReturnDate())
					.returnTime(getViewModel().getReturnTime())
					.build(this);
			} else {
				itinerary = b.build(this);
			}
		} else if (getViewModel().isInReservationFlow()) {
			ItineraryIntentBuilder b = new ItineraryIntentBuilder();
			// check if pickup date should be included
			if (paramWrapper.hasPickupDate()) {
				// A time is added only when its date is present, so a time without a date is
				// dropped.
				b.pickupDate(getViewModel().getPickupDate());
				if (paramWrapper.hasPickupTime()) {
					b.pickupTime(getViewModel().getPickupTime());
				}
			}
			// check if return date should be included
			if (paramWrapper.hasReturnDate()) {
				b.returnDate(getViewModel().getReturnDate());
				if (paramWrapper.hasReturnTime()) {
					b.returnTime(getViewModel().getReturnTime());
				}
			}
			// Flow type 2 makes the chosen location the return location; any other value makes it
			// the pickup location.
			if (flowType != 2) {
				b.pickupLocation(location);
			} else {
				b.returnLocation(location);
			}
			itinerary = b
				.flowType(flowType)
				.build(this);
		} else {
			// Builds the extras by hand with string keys for ItineraryActivity, using the same
			// nested date/time rule as above.
			BundleFactory.BundleBuilder b = new BundleFactory.BundleBuilder();
			// check if selected filters should be included
			if (paramWrapper.hasFilters()) {
				b.putSerializable("SELECTED_FILTERS", getViewModel().getSelectedFilters());
			}
			if (paramWrapper.hasPickupDate()) {
				b.putDate("ehi.EXTRA_PICKUP_DATE", getViewModel().getPickupDate());
				if (paramWrapper.hasPickupTime()) {
					b.putDate("ehi.EXTRA_PICKUP_TIME", getViewModel().getPickupTime());
				}
			}
			if (paramWrapper.hasReturnDate()) {
				b.putDate("ehi.EXTRA_RETURN_DATE", getViewModel().getReturnDate());
				if (paramWrapper.hasReturnTime()) {
					b.putDate("ehi.EXTRA_RETURN_TIME", getViewModel().getReturnTime());
				}
			}
			if (flowType != 2) {
				b.putSerializable("ehi.EXTRA_PICKUP_LOCATION", location);
			} else {
				b.putSerializable("ehi.EXTRA_RETURN_LOCATION", location);
			}
			// The start-new-reservation flag is not kept in a field, so the arguments are read
			// again. Null and false both leave it out.
			LocationDetailsArgs args = new LocationDetailsArgs(this);
			if (args.getStartNewReservation() != null) {
				if (args.getStartNewReservation()) {
					b.putSerializable("ehi.START_NEW_RES", Boolean.TRUE);
				}
			}
			// The flow type is always put, even when it is the default 0.
			b.putInt("ehi.EXTRA_FLOW", flowType);
			itinerary = new Intent(this, ItineraryActivity.class);
			itinerary.putExtras(b.build());
		}
		// The view model records the selection in all three branches before the activity starts.
		getViewModel().selectLocation(location);
		// CLEAR_TOP makes an existing instance of the target activity in the task come forward,
		// and the activities above it are removed.
		itinerary.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(itinerary);
	}

	public void setSelectedLocation(Driver selectedLocation) {
		this.selectedLocation = selectedLocation;
	}
}
