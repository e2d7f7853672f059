/*
 * Shows the vehicle filter row: a filter label bound to the view model's filter state, a tooltip
 * icon, a reset button, and either an empty placeholder or a container with the chosen filters
 * text. Callers supply the click listeners and the filters text. The enabled state is stored in
 * the view model and shown on the icon and the label. In the layout editor only the plain layout
 * is inflated, with no binding and no tooltip alignment.
 */
package com.melsatro.enterprise.android.ui.reservation.widget.vehicle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;
import com.melsatro.enterprise.android.ui.widget.DisabledTextView;

import unnamed.Driver;
import unnamed.StringUtils;
import unnamed.VFilterVehicleLdtBinding;
import unnamed.VehicleFilterViewModel;
import unnamed.ViewBindings;

public class VehicleFilterView extends DataBindingViewModelView<VehicleFilterViewModel, VFilterVehicleLdtBinding> {

    public VehicleFilterView(Context context) {
        this(context, null);
    }

    public VehicleFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The editor preview gets the plain layout; the binding and the tooltip alignment run only
        // outside edit mode.
        if (isInEditMode()) {
            addView(VehicleFilterView.inflate(context, R.layout.v_filter_vehicle_ldt, null));
        } else {
            inflateBinding(R.layout.v_filter_vehicle_ldt);
            alignTooltipToEnd();
        }
    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();
        // Keeps filterView in step with filterState; the returned binding is registered through
        // addBinding.
        addBinding(ViewBindings.bind(getViewModel().filterState.observe(), getViewBinding().filterView));
    }

    public void setPickupLocation(final Driver pickupLocation) {
        getViewModel().setPickupLocation(pickupLocation);
    }

    public void setCleanFiltersClickListener(final OnClickListener cleanFiltersClickListener) {
        getViewBinding().resetButton.setOnClickListener(cleanFiltersClickListener);
    }

    public void setFiltersComponentClick(final OnClickListener filtersComponentClick) {
        getViewBinding().filtersComponent.setOnClickListener(filtersComponentClick);
    }

    public void setFilterText(final String chosenFiltersText) {

        // Example: "Compact, SUV" hides the placeholder and shows that text in the chosen
        // container; an empty string shows the placeholder instead.
        if (!StringUtils.isEmpty(chosenFiltersText)) {
            getViewBinding().filterEmptyComponent.setVisibility(GONE);
            getViewBinding().chosenFiltersContainer.setVisibility(VISIBLE);
            getViewBinding().chosenFiltersText.setText(chosenFiltersText);
        } else {
            getViewBinding().filterEmptyComponent.setVisibility(VISIBLE);
            getViewBinding().chosenFiltersContainer.setVisibility(GONE);
        }
    }

    /**
     * Same visibility as setFilterText with empty text, but chosenFiltersText keeps whatever text
     * it had.
     */
    public void showEmptyComponent() {
        getViewBinding().chosenFiltersContainer.setVisibility(GONE);
        getViewBinding().filterEmptyComponent.setVisibility(VISIBLE);
    }

    public final void alignTooltipToEnd() {
        // Both checks must pass: the view model must ask for the right alignment and the icon must
        // sit in a RelativeLayout; otherwise the icon stays where the layout put it.
        if (getViewModel().shouldAlignTooltipRight() && getViewBinding().toolTipIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getViewBinding().toolTipIcon.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // RIGHT_OF is removed so the icon no longer follows its sibling and sits at the
            // parent's right edge.
            params.removeRule(RelativeLayout.RIGHT_OF);
            // Setting the params again makes the icon pick up the changed rules.
            getViewBinding().toolTipIcon.setLayoutParams(params);
        }
    }

    public View getFilterEmptyComponent() {
        return getViewBinding().filterEmptyComponent;
    }

    public DisabledTextView getFilterView() {
        return getViewBinding().filterView;
    }

    public View getFiltersComponent() {
        return getViewBinding().filtersComponent;
    }

    public View getResetButton() {
        return getViewBinding().resetButton;
    }

    public View getToolTipView() {
        return getViewBinding().toolTipIcon;
    }

    public View getTopDividerView() {
        return getViewBinding().topDivider;
    }

    /**
     * Read from the view model, which setFilterEnabled keeps up to date.
     */
    public boolean isFilterEnabled() {
        return getViewModel().isFilterEnabled();
    }

    public void setFilterEnabled(final boolean enabled) {
        // The icon and the label change at once, and the view model then stores the flag.
        getViewBinding().toolTipIcon.setImageResource(enabled ? R.drawable.question_icon : R.drawable.disabled_question_icon);
        getViewBinding().filterView.setEnabled(enabled);
        getViewModel().setFilterEnabled(enabled);
    }
}
