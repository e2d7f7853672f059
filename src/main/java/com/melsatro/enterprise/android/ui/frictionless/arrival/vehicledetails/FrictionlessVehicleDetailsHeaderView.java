/*
 * A header view whose single text comes from its view model. Outside edit mode the constructor
 * inflates the binding, and bindViewModel then ties the view model's text property to the
 * headerText view, so setText changes what is shown by updating the view model rather than the
 * view.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.vehicledetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BindingUtils;
import unnamed.VehicleDetailsHeaderBinding;
import unnamed.VehicleDetailsHeaderViewModel;

public class FrictionlessVehicleDetailsHeaderView extends DataBindingViewModelView<VehicleDetailsHeaderViewModel, VehicleDetailsHeaderBinding> {
    public FrictionlessVehicleDetailsHeaderView(Context context) {
        this(context, null);
    }

    public FrictionlessVehicleDetailsHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrictionlessVehicleDetailsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            addView(FrameLayout.inflate(context, R.layout.v_frictionless_arrival_vehicle_details_header, null));
        } else {
            inflateBinding(R.layout.v_frictionless_arrival_vehicle_details_header);
        }
    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();
        // Added after the superclass binding so headerText is updated from the values observed on
        // textProperty.
        addBinding(BindingUtils.bindText(getViewModel().textProperty.observe(), getViewBinding().headerText));
    }

    /**
     * Goes through the view model, so the text reaches the view only via the binding set up in
     * bindViewModel.
     */
    public void setText(String text){
        getViewModel().setText(text);
    }
}
