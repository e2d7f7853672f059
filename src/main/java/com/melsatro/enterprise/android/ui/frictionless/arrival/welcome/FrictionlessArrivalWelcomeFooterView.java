/*
 * Footer view with a primary and a secondary button that forward taps to a single optional
 * Listener. The constructor inflates the binding first and then wires both buttons, and each click
 * handler is wrapped by ClickListeners.wrap. A tap goes from the handler to notifyPrimary or
 * notifySecondary and then to the listener. If no listener is set, the tap is dropped, and in edit
 * mode no click handlers are attached.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.ClickListeners;
import unnamed.FrictionlessArrivalWelcomeFooterViewModel;
import unnamed.VFrictionlessArrivalWelcomeFooterBinding;

public class FrictionlessArrivalWelcomeFooterView extends DataBindingViewModelView<FrictionlessArrivalWelcomeFooterViewModel,VFrictionlessArrivalWelcomeFooterBinding> {

    /**
     * Null until setListener is called or the public field is assigned directly, and both notify
     * methods check for that.
     */
    public Listener listener;

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public FrictionlessArrivalWelcomeFooterView(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);

        if (isInEditMode()) {
            final View child = FrameLayout.inflate(context, R.layout.v_frictionless_arrival_welcome_footer, null);
            addView(child);
            return;
        }

        inflateBinding(R.layout.v_frictionless_arrival_welcome_footer);
        // Must come after inflateBinding, because both buttons are read from the binding.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        // The lambdas ignore the clicked view; each one only selects which notify method runs.
        getViewBinding().primaryButton.setOnClickListener(ClickListeners.wrap(view -> onPrimaryClicked(view)));
        getViewBinding().secondaryButton.setOnClickListener(ClickListeners.wrap(view -> onSecondaryClicked(view)));
    }

    private void onPrimaryClicked(final View view) {
        notifyPrimary();
    }

    private void onSecondaryClicked(final View view) {
        notifySecondary();
    }

    /**
     * Public, so code can trigger the primary action without a tap. With a null listener it does
     * nothing.
     */
    public final void notifyPrimary() {
        if (listener != null) {
            listener.onPrimaryAction();
        }
    }

    public final void notifySecondary() {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    public FrictionlessArrivalWelcomeFooterView(final Context context, final AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public FrictionlessArrivalWelcomeFooterView(final Context context) {
        this (context, null);
    }

    /**
     * Replaces any earlier listener; passing null silences both buttons.
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair for the two footer buttons, one method per button.
     */
    public interface Listener {
        void onPrimaryAction();
        void onSecondaryAction();
    }
}
