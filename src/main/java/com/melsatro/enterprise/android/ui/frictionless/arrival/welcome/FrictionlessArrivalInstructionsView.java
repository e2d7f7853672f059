/*
 * Custom view that shows three arrival instructions, inflated through data binding from one
 * layout. In the layout editor it inflates the same layout as a plain child and skips the binding.
 * Callers fill each step separately: step one gets a clickable link span, step two gets a car
 * class placed into a formatted body, and step three gets raw location text.
 */
package com.melsatro.enterprise.android.ui.frictionless.arrival.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.FormatKey;
import unnamed.FrictionlessArrivalInstructionsViewModel;
import unnamed.StringUtils;
import unnamed.VFrictionlessArrivalInstructionsBinding;

public class FrictionlessArrivalInstructionsView extends DataBindingViewModelView<FrictionlessArrivalInstructionsViewModel,VFrictionlessArrivalInstructionsBinding> {

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public FrictionlessArrivalInstructionsView(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);

        // isInEditMode is true only in the IDE layout preview. Returning early means the preview
        // never calls inflateBinding, so getViewBinding must not be used there.
        if (isInEditMode()) {
            final View child = FrameLayout.inflate(context, R.layout.v_frictionless_arrival_instructions, null);
            addView(child);
            return;
        }

        inflateBinding(R.layout.v_frictionless_arrival_instructions);
    }

    public FrictionlessArrivalInstructionsView(final Context context, final AttributeSet attrs) {
        // Delegates with a default style of 0; the one-argument constructor chains through here
        // with null attributes.
        this (context, attrs, 0);
    }

    public FrictionlessArrivalInstructionsView(final Context context) {
        this (context, null);
    }

    public void setStepOne(final ClickableSpan span) {
        // Passes the body text, the link-text resource, the span and FormatKey.LOT to StringUtils,
        // which applies the result to stepOneText. The span is what reacts to taps on the link.
        StringUtils.setTextWithLink(getContext(), getViewBinding().stepOneText, span, getString(R.string.arrival_screen_step_one_body), getString(R.string.arrival_screen_step_one_enterprise_link), FormatKey.LOT);
    }

    public void setStepTwo(final String carClass) {
        // The car class is merged into the step-two body by StringUtils under FormatKey.CAR_CLASS,
        // instead of being set directly.
        StringUtils.setFormattedText(getContext(), getViewBinding().stepTwoText, getString(R.string.arrival_screen_step_two_body), carClass, FormatKey.CAR_CLASS);
    }

    public void setStepThree(final String location) {
        // Unlike the other two steps, no resource template is used here; the location string is
        // shown exactly as given.
        getViewBinding().stepThreeText.setText(location);
    }
}
