/*
 * Loyalty card whose content lives in LoyaltyCardViewModel. setLoyaltyCardData hands the data to
 * the view model, and bindViewModel links its fields to the views: tier labels, member name,
 * points, tier, bonus, upgrades and expiry text, visibility for points, bonus and expiry, and a
 * listener that sets the card color. In the layout editor the raw layout is added with no binding.
 */
package com.melsatro.enterprise.android.ui.rewards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.BindingUtils;
import unnamed.EPlusLoyaltyCardBinding;
import unnamed.EventArgs;
import unnamed.LabelBinder;
import unnamed.LoyaltyCardData;
import unnamed.LoyaltyCardViewModel;

public class EPlusLoyaltyCardView extends DataBindingViewModelView<LoyaltyCardViewModel, EPlusLoyaltyCardBinding>
{

    public EPlusLoyaltyCardView(Context context) {
        this(context, null, 0);
    }

    public EPlusLoyaltyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPlusLoyaltyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the layout is added directly, and inflateBinding is used only at
        // runtime.
        if (isInEditMode()) {
            View inflated = FrameLayout.inflate(context, R.layout.v_eplus_loyalty_card, null);
            this.addView(inflated);
        } else {
            inflateBinding(R.layout.v_eplus_loyalty_card);
        }
    }

    /**
     * Views are not touched here; changes reach them through the bindings made in bindViewModel.
     */
    public void setLoyaltyCardData(LoyaltyCardData cardData) {
        getViewModel().setCardData(cardData);
    }

    /**
     * Runs on every view model event, not only color changes, and re-reads cardColor each time.
     */
    private void applyCardColor(EventArgs arg) {
        int color = getViewModel().cardColor.getValue();
        getViewBinding().cardView.setCardBackgroundColor(color);
    }

    @Override
    public void bindViewModel() {
        // Base binding runs first. Upgrades is bound for text only, so its visibility stays as the
        // layout sets it.
        super.bindViewModel();
        addBinding(LabelBinder.bind(getViewModel().primaryTier.getLabel(),
                getViewBinding().primaryTierView));
        addBinding(LabelBinder.bind(getViewModel().secondaryTier.getLabel(),
                getViewBinding().secondaryTierView));
        addBinding(BindingUtils.bindText(getViewModel().memberName.getText(), getViewBinding().memberNameView));
        addBinding(BindingUtils.bindVisibility(getViewModel().points.getVisibility(), getViewBinding().pointsView));
        addBinding(BindingUtils.bindText(getViewModel().points.getText(), getViewBinding().pointsView));
        addBinding(BindingUtils.bindText(getViewModel().tier.getText(), getViewBinding().tierView));
        addBinding(BindingUtils.bindVisibility(getViewModel().bonus.getVisibility(), getViewBinding().bonusView));
        addBinding(BindingUtils.bindText(getViewModel().bonus.getText(), getViewBinding().bonusView));
        addBinding(BindingUtils.bindText(getViewModel().upgrades.getText(), getViewBinding().upgradesView));
        addBinding(BindingUtils.bindVisibility(getViewModel().expiry.getVisibility(), getViewBinding().expiryView));
        addBinding(BindingUtils.bindText(getViewModel().expiry.getText(), getViewBinding().expiryView));
        addEventListener(this::applyCardColor);

    }
}
