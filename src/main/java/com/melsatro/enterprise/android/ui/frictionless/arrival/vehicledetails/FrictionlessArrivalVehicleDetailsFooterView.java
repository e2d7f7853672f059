/*
 * A footer view that turns three user actions into FooterListener callbacks. At runtime the
 * constructor inflates the binding and wires the secondary and tertiary buttons through
 * ClickListeners.wrap, plus a clickable span on the disclaimer text; that span is the only route
 * to onPrimaryAction. Each notify method forwards to the listener only if one is set, so taps
 * before setListener are dropped. In edit mode the layout is inflated plainly and nothing is
 * wired.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.vehicledetails;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.ClickListeners;
import unnamed.FrictionlessArrivalVehicleDetailsFooterBinding;
import unnamed.StringUtils;
import unnamed.VehicleDetailsFooterViewModel;

public class FrictionlessArrivalVehicleDetailsFooterView extends DataBindingViewModelView<VehicleDetailsFooterViewModel, FrictionlessArrivalVehicleDetailsFooterBinding> {
    public FooterListener listener;

    public FrictionlessArrivalVehicleDetailsFooterView(Context context) {
        this(context, null);
    }

    public FrictionlessArrivalVehicleDetailsFooterView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrictionlessArrivalVehicleDetailsFooterView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            addView(FrameLayout.inflate(context, R.layout.v_frictionless_arrival_vehicle_details_footer, null));
        } else {

            inflateBinding(R.layout.v_frictionless_arrival_vehicle_details_footer);
            bindClickListeners();
        }

    }

    public final void notifyPrimaryAction() {
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    public final void notifyTertiaryAction() {
        if (listener != null) {
            listener.onTertiaryAction();
        }
    }

    public final void notifySecondaryAction() {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void invokeSecondaryAction(View view) {
        notifySecondaryAction();
    }

    private void invokeTertiaryAction(View view){
        notifyTertiaryAction();
    }

    /**
     * Called from the disclaimer span's onClick with the outer view, giving the primary action the
     * same null-listener check as the buttons.
     */
    public static void invokeDisclaimerClick(FrictionlessArrivalVehicleDetailsFooterView view) {
        view.notifyPrimaryAction();
    }

    public void setListener(FooterListener listener) {
        this.listener = listener;
    }

    public final void linkDisclaimerText() {
        // Gets the full disclaimer string and the separate "here" string together with the span,
        // whose onClick leads to onPrimaryAction.
        StringUtils.setClickableSpan(
                this.getContext(),
                getViewBinding().disclaimer,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        invokeDisclaimerClick(FrictionlessArrivalVehicleDetailsFooterView.this);
                    }
                },
                getString(R.string.arrival_vehicle_details_disclaimer),
                getString(R.string.arrival_vehicle_details_disclaimer_here));
    }

    /**
     * Called only outside edit mode and after inflateBinding, since the views reached through
     * getViewBinding come from that inflation.
     */
    public final void bindClickListeners() {
        getViewBinding().tertiaryButton.setOnClickListener(ClickListeners.wrap(this::invokeTertiaryAction));
        getViewBinding().secondaryButton.setOnClickListener(ClickListeners.wrap(this::invokeSecondaryAction));
        linkDisclaimerText();
    }

    public interface FooterListener {
        void onTertiaryAction();
        void onSecondaryAction();
        void onPrimaryAction();
    }


}
