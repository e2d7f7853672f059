/*
 * Header view whose single line of text is driven by its view model rather than set directly on
 * the TextView. setText writes into the view model, and the binding added in bindViewModel carries
 * each headerTextState value observed from the view model onto headerText. In edit mode it
 * inflates a static copy of the layout with no view model.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BindingUtils;
import unnamed.FrictionlessArrivalWelcomeHeaderViewModel;
import unnamed.VFrictionlessArrivalWelcomeHeaderBinding;

public class FrictionlessArrivalWelcomeHeaderView extends DataBindingViewModelView<FrictionlessArrivalWelcomeHeaderViewModel,VFrictionlessArrivalWelcomeHeaderBinding> {

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public FrictionlessArrivalWelcomeHeaderView(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);

        if (isInEditMode()) {
            final View child = FrameLayout.inflate(context, R.layout.v_frictionless_arrival_welcome_header, null);
            addView(child);
            return;
        }

        inflateBinding(R.layout.v_frictionless_arrival_welcome_header);
    }

    public FrictionlessArrivalWelcomeHeaderView(final Context context, final AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public FrictionlessArrivalWelcomeHeaderView(final Context context) {
        this (context, null);
    }

    @Override
    public void bindViewModel() {
        super.bindViewModel();

        // The observed header state is tied to headerText, and addBinding registers the
        // subscription with the base view alongside its other bindings.
        addBinding(BindingUtils.bindText(getViewModel().headerTextState.observe(), getViewBinding().headerText));
    }

    public void setText(final String text) {
        // Goes through the view model, so headerText only changes once the binding from
        // bindViewModel delivers the new value.
        getViewModel().setHeaderText(text);
    }
}
