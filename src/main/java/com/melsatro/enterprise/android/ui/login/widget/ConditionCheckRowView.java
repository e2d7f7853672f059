/*
 * Shows one condition row: a text label with a slot at its right that holds either a placeholder
 * or a check or alert image. At runtime the layout is inflated through data binding, while in the
 * layout editor the plain layout is added as a child instead. The static factory methods return
 * StateListener objects that re-read a StateVariable on each change and write the result into this
 * view's binding. The Boolean and enum listeners drive the icon slot, and the Integer listener
 * drives the label text.
 */
package com.melsatro.enterprise.android.ui.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BaseViewModel;
import unnamed.ConditionValidator;
import unnamed.EventArgs;
import unnamed.ScreenUtils;
import unnamed.StateListener;
import unnamed.StateVariable;
import unnamed.VPasswordCheckboxBinding;

/**
 * Text row with a placeholder at the right. Once the state is known the placeholder is hidden and an image
 * shows the state: true -> check icon, false -> alert icon, null -> placeholder only.
 */

public class ConditionCheckRowView extends DataBindingViewModelView<BaseViewModel, VPasswordCheckboxBinding> {

    public ConditionCheckRowView(Context context) {
        this(context, null);
    }

    public ConditionCheckRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionCheckRowView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // isInEditMode is true only in the layout preview, where the layout is inflated and added
        // directly rather than through inflateBinding.
        if (isInEditMode()) {
            this.addView(FrameLayout.inflate(context, R.layout.v_password_checkbox, null));
        } else {
            inflateBinding(R.layout.v_password_checkbox);
        }
    }


    public void setText(String string) {
        getViewBinding().conditionText.setText(string);
    }

    /**
     * Resolves the resource id to a string before setting it.
     */
    public void setText(@StringRes int stringId) {
        getViewBinding().conditionText.setText(getResources().getString(stringId));
    }

    //measure with the screen width as exact width and the screen height as maximum height
    public void measureToScreen() {
        // Width is fixed to the screen width and height may grow up to the screen height; on a
        // 1080x1920 screen the row measures exactly 1080 px wide and at most 1920 px tall.
        this.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(getContext()), View.MeasureSpec.AT_MOST));
    }

    /**
     * The listener ignores the EventArgs and reads the variable's current value, so it acts on the
     * latest value on every change. Null is a third state that brings back the placeholder and
     * hides the image.
     */
    public static StateListener boolStateObserver(final StateVariable<Boolean> state, final ConditionCheckRowView view) {
            return new StateListener(){
                @Override
                public void onChanged(EventArgs eventArgs) {
                    Boolean value = state.getValue();
                    if (value != null){
                        view.getViewBinding().placeholderView.setVisibility(View.GONE);
                        view.getViewBinding().stateImage.setVisibility(View.VISIBLE);
                        // True shows the check icon and false the alert icon, with the placeholder
                        // hidden in both cases.
                        if (value){
                            view.getViewBinding().stateImage.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_check_03));
                        } else {
                            view.getViewBinding().stateImage.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_alert_03));
                        }
                    } else {
                        view.getViewBinding().placeholderView.setVisibility(View.VISIBLE);
                        view.getViewBinding().stateImage.setVisibility(View.GONE);
                    }
                }
            };
    }

    /**
     * Works like boolStateObserver, with State.nil in the role of null and valid in the role of
     * true. Every other non-nil value shows the alert icon.
     */
    public static StateListener enumStateObserver(final StateVariable<ConditionValidator.State> state, final ConditionCheckRowView view) {
            return new StateListener(){
                @Override
                public void onChanged(EventArgs eventArgs) {
                    ConditionValidator.State value = state.getValue();
                    // A Java null value is not equal to nil, so it enters this branch and, being
                    // unequal to valid, shows the alert icon.
                    if (value != ConditionValidator.State.nil){
                        view.getViewBinding().placeholderView.setVisibility(View.GONE);
                        view.getViewBinding().stateImage.setVisibility(View.VISIBLE);
                        if (value == ConditionValidator.State.valid){
                            view.getViewBinding().stateImage.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_check_03));
                        } else {
                            view.getViewBinding().stateImage.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_alert_03));
                        }
                    } else {
                        view.getViewBinding().placeholderView.setVisibility(View.VISIBLE);
                        view.getViewBinding().stateImage.setVisibility(View.GONE);
                    }
                }
            };
    }

    public static StateListener textResourceObserver(final StateVariable<Integer> state, final ConditionCheckRowView view) {
        return new StateListener(){
            @Override
            public void onChanged(EventArgs eventArgs) {
                Integer value = state.getValue();
                // A null or zero id leaves the current text unchanged rather than clearing it.
                if (value != null && value.intValue() != 0){
                    view.setText(value.intValue());
                }
            }
        };
    }

}
