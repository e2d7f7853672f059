/*
 * A view showing a vehicle's class, model, make and licence plate plus one action button. setData
 * fills the four text fields directly and builds the subtitle from a string template with the
 * model put in for its MODEL token. A tap on the action button, wrapped by ClickListeners.wrap,
 * reaches onDetailsAction only when a listener is set; in edit mode the layout is inflated plainly
 * and no click is wired.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.vehicledetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.ClickListeners;
import unnamed.FormatKey;
import unnamed.FrictionlessArrivalVehicleDetailsBinding;
import unnamed.TextFormatter;
import unnamed.VehicleDetailsViewModel;

public class FrictionlessArrivalVehicleDetailsView extends DataBindingViewModelView<VehicleDetailsViewModel, FrictionlessArrivalVehicleDetailsBinding> {

    public VehicleDetailsListener listener;

    public FrictionlessArrivalVehicleDetailsView(Context context) {
        this(context, null);
    }

    public FrictionlessArrivalVehicleDetailsView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrictionlessArrivalVehicleDetailsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            addView(FrameLayout.inflate(context, R.layout.v_frictionless_arrival_vehicle_details_body, null));
        } else {
            inflateBinding(R.layout.v_frictionless_arrival_vehicle_details_body);

            bindClickListeners();
        }
    }

    private void onActionClick(View view) {
        notifyListener();
    }

    /**
     * Writes into the binding's views, so it needs the runtime constructor path; the model value
     * appears twice, in the subtitle and in its own field.
     */
    public void setData(String vehicleClass, String vehicleModel, String vehicleMake, String licensePlate) {
        getViewBinding().subtitle.setText(new TextFormatter.
                FormattedTextBuilder(getContext().getResources())
                .setTemplate(getString(R.string.arrival_vehicle_details_subtitle))
                .putToken(FormatKey.MODEL, vehicleModel).build());

        getViewBinding().licensePlate.setText(licensePlate);
        getViewBinding().vehicleMake.setText(vehicleMake);
        getViewBinding().vehicleClass.setText(vehicleClass);
        getViewBinding().vehicleModel.setText(vehicleModel);
    }


    public void setListener(VehicleDetailsListener listener) {
        this.listener = listener;
    }

    public final void bindClickListeners() {
        getViewBinding().actionButton.setOnClickListener(ClickListeners.wrap(this::onActionClick));
    }

    /**
     * Taps arriving before setListener, or after the listener is set to null, are ignored.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onDetailsAction();
        }
    }

    public interface VehicleDetailsListener {
        void onDetailsAction();
    }
}
