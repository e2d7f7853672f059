/*
 * Header describing a rewards tier. setupView takes a tier name: "plus" in any case hides the
 * members and bonus lines and shows a plus message; any other name fills a members line with that
 * name and a bonus line with percentage and upgrades strings picked for the tier. Constructors
 * inflate through the binding at runtime, or add the raw layout in the layout editor.
 */
package com.melsatro.enterprise.android.ui.rewards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import unnamed.AboutTierHeaderBinding;
import unnamed.BaseViewModel;
import unnamed.FormatKey;
import unnamed.TextFormatter;

public class AboutTierHeaderView extends DataBindingViewModelView<BaseViewModel, AboutTierHeaderBinding> {

    public AboutTierHeaderView(Context context) {
        this(context, null, 0);
    }


    /**
     * hhRewardTierType must not be null, as equalsIgnoreCase is called on it. Silver strings are
     * the defaults, so a name other than gold or platinum, such as "bronze", gets silver bonus
     * values while its own name still appears in the members line. For "GOLD", TIER is "GOLD" and
     * the gold strings fill PERCENT and NUMBER.
     */
    public void setupView(String hhRewardTierType) {

        String percentage = getViewModel().getString(R.string.about_e_p_silver_bonus_points);
        String upgrades = getViewModel().getString(R.string.about_e_p_silver_upgrades_per_year);

        if (hhRewardTierType.equalsIgnoreCase("plus")) {
            // Only this branch changes visibility; the other branch leaves it as the layout or an
            // earlier call set it.
            getViewBinding().tierMembersText.setVisibility(View.GONE);
            getViewBinding().tierBonusText.setVisibility(View.GONE);
            getViewBinding().plusMessageText.setVisibility(View.VISIBLE);
        } else {
            // The tier name goes into the template as passed, keeping its case.
            CharSequence tierMembersText = new TextFormatter.FormattedTextBuilder<>(getResources())
                    .setTemplate(getViewModel().getString(R.string.rewards_about_tier_members_get))
                    .addArg(FormatKey.TIER, hhRewardTierType)
                    .build();
            getViewBinding().tierMembersText.setText(tierMembersText);
            if (hhRewardTierType.equalsIgnoreCase("gold")) {
                percentage = getViewModel().getString(R.string.about_e_p_gold_bonus_points);
                upgrades = getViewModel().getString(R.string.about_e_p_gold_upgrades_per_year);
            } else if (hhRewardTierType.equalsIgnoreCase("platinum")) {
                percentage = getViewModel().getString(R.string.about_e_p_platinum_bonus_points);
                upgrades = getViewModel().getString(R.string.about_e_p_platinum_upgrades_per_year);
            }
            CharSequence tierBonusText = new TextFormatter.FormattedTextBuilder<>(getResources())
                    .setTemplate(getViewModel().getString(R.string.rewards_about_tier_members_bonus))
                    .addArg(FormatKey.PERCENT, percentage)
                    .addArg(FormatKey.NUMBER, upgrades)
                    .build();
            getViewBinding().tierBonusText.setText(tierBonusText);
        }
    }


    public AboutTierHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutTierHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the layout is added directly instead of going through
        // inflateBinding.
        if (isInEditMode()) {
            View inflated = FrameLayout.inflate(context, R.layout.v_rewards_about_tier_header, null);
            this.addView(inflated);
        } else {
            inflateBinding(R.layout.v_rewards_about_tier_header);

        }
    }
}
