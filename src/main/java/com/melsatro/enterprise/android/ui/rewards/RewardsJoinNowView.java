/*
 * Custom view that inflates the rewards join-now layout through data binding. The shorter
 * constructors pass null attributes and style 0 to the three-argument one, so inflation happens in
 * one place.
 */
package com.melsatro.enterprise.android.ui.rewards;

import android.content.Context;
import android.util.AttributeSet;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BaseViewModel;
import unnamed.JoinNowBinding;

public class RewardsJoinNowView extends DataBindingViewModelView<BaseViewModel, JoinNowBinding> {

    public RewardsJoinNowView(Context context) {
        this(context, null, 0);
    }

    public RewardsJoinNowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardsJoinNowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(R.layout.v_rewards_join_now);
    }
}
