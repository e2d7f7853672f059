/*
 * Fills the non-corporate modify-return charge summary from a RentalReturnInfo.
 * setModifySummaryData reads only the first return item's charge summary and writes each non-null
 * amount into its bound view. It then writes the two payment lines based on the first payment's
 * method type. Unlike the corporate summary, it shows no line-item discount or company total. Its
 * flag both collapses the charge details section and is the only path that writes the rental
 * charge text.
 */
package com.melsatro.enterprise.android.ui.returninfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import java.util.List;

import unnamed.ChargeSummary;
import unnamed.FormatKey;
import unnamed.ModifySummaryBinding;
import unnamed.ModifySummaryViewModel;
import unnamed.PaymentItem;
import unnamed.RentalReturnInfo;
import unnamed.ReturnItem;
import unnamed.TextFormatter;

public class FrictionlessModifySummary extends DataBindingViewModelView<ModifySummaryViewModel, ModifySummaryBinding> {

    public FrictionlessModifySummary(Context context) {
        this(context, null, 0);
    }

    public FrictionlessModifySummary(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrictionlessModifySummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens here and every constructor reaches it, so the binding exists before
        // setModifySummaryData runs.
        inflateBinding(R.layout.v_frictionless_modify_summary);
    }

    public static String capitalize (String str)
    {
        // Uppercases the first character only and echoes the result to standard output. An empty
        // string throws StringIndexOutOfBoundsException.
        String first = str.substring(0,1);
        String rest = str.substring(1,str.length());
        String capitalized = first.toUpperCase() + rest;
        System.out.println("Name: " + capitalized);
        return capitalized;
    }

    /**
     * hideRentalCharge is unboxed at its check, so a null flag throws NullPointerException when a
     * charge summary is present. When no summary exists, the flag is never read.
     */
    public void setModifySummaryData(RentalReturnInfo rentalReturnInfo, Boolean hideRentalCharge){
        if(rentalReturnInfo.getReturnSummary()!=null) {
            List<ReturnItem> returnList = rentalReturnInfo.getReturnSummary().getItems();

            if (returnList != null && returnList.size() > 0) {
                ReturnItem returnItem = returnList.get(0);

                ChargeSummary chargeSummary = returnItem.getChargeSummary();

                if (chargeSummary != null) {
                    if (chargeSummary.getTaxesAndFees() != null) {
                        CharSequence taxesAndFeesText = chargeSummary.getTaxesAndFees().format(false);

                        // Only taxes and fees take the summary's negative sign. Coupon, fees prior
                        // to taxes and rate total are written exactly as formatted.
                        if (chargeSummary.isNegative()) {
                            taxesAndFeesText = "-".concat(taxesAndFeesText.toString());
                        } else {
                            taxesAndFeesText = taxesAndFeesText.toString();
                        }
                        getViewBinding().taxesAndFees.setText(taxesAndFeesText);
                    }

                    if (chargeSummary.getCouponTotal() != null) {
                        CharSequence chargeText = chargeSummary.getCouponTotal().format(false);
                        getViewBinding().couponTotal.setText(chargeText);
                    }

                    if (chargeSummary.getFeesPriorToTaxes() != null) {
                        CharSequence feesPriorToTaxesText = chargeSummary.getFeesPriorToTaxes().format(false);
                        getViewBinding().feesPriorToTaxes.setText(feesPriorToTaxesText);
                    }

                    if (chargeSummary.getRateTotal() != null) {
                        CharSequence rateText = chargeSummary.getRateTotal().format(false);
                        getViewBinding().rateTotal.setText(rateText);
                    }

                    // When true, the charge details section is set GONE and rentalCharge receives
                    // its text. When false, neither is touched, so the section keeps whatever
                    // visibility it already had.
                    if (hideRentalCharge) {
                        getViewBinding().chargeDetailsSection.setVisibility(View.GONE);
                        if(chargeSummary.getRentalCharge() != null){
                            CharSequence rentalChargeText = chargeSummary.getRentalCharge().format(false);
                            getViewBinding().rentalCharge.setText(rentalChargeText);
                        }
                    }
                }
            }
        }

        // Only the first payment is read, and types other than CREDIT_CARD and DEBIT_CARD set
        // neither line.
        if (rentalReturnInfo.getPayments() != null && rentalReturnInfo.getPayments().size() > 0) {
            PaymentItem paymentItem = rentalReturnInfo.getPayments().get(0);
            if(paymentItem.getPaymentMethod().getType().equals("CREDIT_CARD")) {
                // One resource string feeds both lines and is capitalized only for the on-rent
                // total line.
                getViewBinding().onRentTotalCharge.setText(formatOnRentTotalCharge(capitalize(getResources().getString(R.string.on_rent_cc_authorized))));
                getViewBinding().authorizedToday.setText(formatAuthorizedToday(getResources().getString(R.string.on_rent_cc_authorized)));
            } else if (paymentItem.getPaymentMethod().getType().equals("DEBIT_CARD")) {
                getViewBinding().onRentTotalCharge.setText(formatOnRentTotalCharge(capitalize(getResources().getString(R.string.on_rent_dc_charged))));
                getViewBinding().authorizedToday.setText(formatAuthorizedToday(getResources().getString(R.string.on_rent_dc_charged)));
            }
        }

    }

    /**
     * Replaces the AUTHORIZED token in the authorized-today template with the given text.
     */
    public CharSequence formatAuthorizedToday(CharSequence authorizedAmount) {
        return new TextFormatter.FormattedTextBuilder<>(getResources())
                .setTemplate(R.string.total_authorized_today_description)
                .putToken(FormatKey.AUTHORIZED, authorizedAmount)
                .build();
    }

    /**
     * Shares the AUTHORIZED token with formatAuthorizedToday but fills the on-rent total template.
     */
    public CharSequence formatOnRentTotalCharge(CharSequence rentalTotal) {
        return new TextFormatter.FormattedTextBuilder<>(getResources())
                .setTemplate(R.string.on_rent_total_charge)
                .putToken(FormatKey.AUTHORIZED, rentalTotal)
                .build();
    }
}
