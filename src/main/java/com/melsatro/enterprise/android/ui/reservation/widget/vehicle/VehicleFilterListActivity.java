/*
 * Runs the vehicle filter screen. It reads the launching intent, builds the arguments for a
 * VehicleFilterFragment, adds that fragment into the single container and sets up a custom toolbar
 * with a close button. Filters passed in the intent go both into the fragment's arguments and into
 * the view model, so the two start from the same selection. The close button goes back and then
 * reports an analytics event built from view model values. An intent with no extras ends the
 * activity at once.
 */
package com.melsatro.enterprise.android.ui.reservation.widget.vehicle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.fragment.DataBindingViewModelActivity;
import com.melsatro.enterprise.android.utils.analytics.EHIAnalytics;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AcVehicleFilterListBinding;
import unnamed.AnalyticsParams;
import unnamed.AnalyticsTracker;
import unnamed.BundleFactory;
import unnamed.ClickListeners;
import unnamed.CountryCodeListProvider;
import unnamed.FilterItem;
import unnamed.FragmentNavigator;
import unnamed.VehicleFilterFragment;
import unnamed.VehicleFilterListViewModel;

public class VehicleFilterListActivity extends DataBindingViewModelActivity<VehicleFilterListViewModel, AcVehicleFilterListBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateBinding(R.layout.ac_vehicle_filter_list);
        // Any extras at all are enough to go on; without them no fragment is added and no toolbar
        // is set up before finish().
        if (getIntent().getExtras() != null) {
            CountryCodeListProvider countryCodeListProvider = new CountryCodeListProvider(this);
            BundleFactory.BundleBuilder bundleBuilder = new BundleFactory.BundleBuilder();
            // The country code list is put in the arguments whether or not filters were passed.
            bundleBuilder.putSerializable("COUNTRY_CODE_LIST", countryCodeListProvider.getCountryCodes());
            Fragment fragment = new VehicleFilterFragment();
            if (getIntent().hasExtra("SELECTED_FILTERS")) {
                BundleFactory extras = BundleFactory.from(getIntent().getExtras());
                // A LinkedHashMap keeps the category order of the passed filters. If the extra is
                // present but holds null, an empty map is still passed on, so the fragment and the
                // view model get a map rather than null.
                LinkedHashMap<String, List<FilterItem>> selectedFilters = new LinkedHashMap<>();
                LinkedHashMap<String, List<FilterItem>> savedFilters = extras.getSerializable("SELECTED_FILTERS");
                if (savedFilters != null) {
                    selectedFilters.putAll(savedFilters);
                }
                bundleBuilder.putSerializable("SELECTED_FILTERS", selectedFilters);
                // The view model gets the same map that was put in the arguments.
                getViewModel().setSelectedFilters(selectedFilters);
            }
            fragment.setArguments(bundleBuilder.build());

            // The fragment is added into the container, not put in place of another one.
            new FragmentNavigator.FragmentTransactionBuilder(getSupportFragmentManager(), FragmentNavigator.ADD)
                    .setFragment(fragment)
                    .setContainerId(R.id.ac_single_fragment_container)
                    .commit();

            setupToolbar();
        } else {
            finish();
        }
    }

    /**
     * Titles go to the custom toolbarTitle text view, not to the Toolbar's own title, which
     * setupToolbar blanks.
     */
    @Override
    public void setTitle(CharSequence title) {
        getBinding().toolbarTitle.setText(title);
    }

    public final void setupToolbar() {
        // The Toolbar's own title is left empty so that only toolbarTitle shows text.
        getBinding().toolbar.setTitle("");
        getBinding().toolbarTitle.setText(getLocalizedString(R.string.vehicle_class_modal_title));
        getBinding().closeButton.setVisibility(View.VISIBLE);
        getBinding().closeButton.setBackground(getResources().getDrawable(R.drawable.icon_x_white03));
        getBinding().closeButton.setOnClickListener(closeFiltersClickListener);
        setSupportActionBar(getBinding().toolbar);
        // The Up arrow is off; the close button set above takes its place.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void setTitle(int titleId) {
        getBinding().toolbarTitle.setText(titleId);
    }

    public View.OnClickListener closeFiltersClickListener = ClickListeners.wrap(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Going back is asked for before tracking, so the analytics values are read after
            // onBackPressed has run.
            onBackPressed();
            AnalyticsTracker.getInstance().screen(EHIAnalytics.Screen.SCREEN_RESERVATION, "ItineraryFragment")
                    .state(EHIAnalytics.State.STATE_VEHICLE_FILTER)
                    .action(EHIAnalytics.Action.ACTION_CLOSE_FILTERS)
                    .addData(getViewModel().getAnalyticsData())
                    .addContextData()
                    .addData(AnalyticsParams.filterDictionary(
                            getViewModel().getFilterCategories(),
                            getViewModel().getFilterValues(),
                            getViewModel().getResultCount(),
                            getViewModel().getTotalCount()
                    ))
                    .addData(AnalyticsParams.reservationDictionary(
                            getViewModel().getPickupInfo(),
                            getViewModel().getReturnInfo()
                    ))
                    .addCustomValues()
                    .track();
        }
    });
}
