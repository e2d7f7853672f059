/*
 * Custom view that inflates the rewards plus-benefits layout through data binding. The one- and
 * two-argument constructors pass null attributes and style 0 to the three-argument one, which
 * alone inflates the layout.
 */
package com.melsatro.enterprise.android.ui.rewards;

import android.content.Context;
import android.util.AttributeSet;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BaseViewModel;
import unnamed.PlusBenefitsBinding;

public class RewardsPlusBenefitsView extends DataBindingViewModelView<BaseViewModel, PlusBenefitsBinding> {

    public RewardsPlusBenefitsView(Context context) {
        this(context, null, 0);
    }

    public RewardsPlusBenefitsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsPlusBenefitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(R.layout.v_rewards_plus_benefits);
    }
}
