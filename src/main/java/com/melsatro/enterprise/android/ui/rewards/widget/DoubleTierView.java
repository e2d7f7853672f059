/*
 * Double gauge holding two SimpleTierView instances in the binding's two containers. Both share
 * one TierStyle with separate drawables, and a percentage given to this view is forwarded
 * unchanged to both.
 */
package com.melsatro.enterprise.android.ui.rewards.widget;

import android.content.Context;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BaseViewModel;
import unnamed.DoubleTierBinding;
import unnamed.PercentageReceiver;
import unnamed.TierStyle;

public class DoubleTierView extends DataBindingViewModelView<BaseViewModel, DoubleTierBinding> implements PercentageReceiver {

    public SimpleTierView firstTier;
    public SimpleTierView secondTier;


    public DoubleTierView(Context context, TierStyle tierStyle, int drawable1,
                   int drawable2) {
        super(context);
        // Inflation must come first, as the containers that receive the tiers come from the
        // binding.
        inflateBinding(R.layout.v_eplus_double_gauge);
        firstTier = new SimpleTierView(context, drawable1, tierStyle);
        secondTier = new SimpleTierView(context, drawable2, tierStyle);

        getViewBinding().firstTierContainer.addView(firstTier);
        getViewBinding().secondTierContainer.addView(secondTier);
    }


    @Override
    public void setPercentage(float percentage) {
        firstTier.setPercentage(percentage);
        secondTier.setPercentage(percentage);
    }
}
