/*
 * Fills a corporate rental-return charge summary view from a RentalReturnInfo.
 * setCorporateSummaryData reads only the first return item's charge summary and the first payment.
 * It writes each formatted amount into its bound text view and leaves a view untouched when its
 * source value is null. The payment method type picks which authorization string is shown; that
 * string goes through capitalize for the on-rent total line and through the format helpers, which
 * fill string-resource templates through TextFormatter. The company total line is written only
 * when the company total is not hidden.
 */
package com.melsatro.enterprise.android.ui.returninfo;

import android.content.Context;
import android.util.AttributeSet;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import java.util.List;

import unnamed.ChargeLineItem;
import unnamed.ChargeSummary;
import unnamed.CompanyTotal;
import unnamed.CorporateSummaryBinding;
import unnamed.CorporateSummaryViewModel;
import unnamed.FormatKey;
import unnamed.PaymentItem;
import unnamed.RentalReturnInfo;
import unnamed.ReturnItem;
import unnamed.TextFormatter;

public class FrictionlessCorporateModifySummary extends DataBindingViewModelView<CorporateSummaryViewModel, CorporateSummaryBinding> {

    public FrictionlessCorporateModifySummary(Context context) {
        this(context, null, 0);
    }

    public FrictionlessCorporateModifySummary(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrictionlessCorporateModifySummary(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated in the three-argument constructor, which both shorter
        // constructors reach, so every construction path creates the binding that
        // setCorporateSummaryData later writes into.
        inflateBinding(R.layout.v_frictionless_corporate_modify_summary);
    }

    public static String capitalize (String str)
    {
        // Uppercases only the first character, so "authorized" becomes "Authorized" and the rest
        // is kept as is. An empty string makes substring(0,1) throw
        // StringIndexOutOfBoundsException and null throws NullPointerException. The result is also
        // printed to standard output.
        String first = str.substring(0,1);
        String rest = str.substring(1,str.length());
        String capitalized = first.toUpperCase() + rest;
        System.out.println("Name: " + capitalized);
        return capitalized;
    }

    public void setCorporateSummaryData(RentalReturnInfo rentalReturnInfo){
        if(rentalReturnInfo.getReturnSummary() != null) {
            List<ReturnItem> returnList = rentalReturnInfo.getReturnSummary().getItems();

            // Only the first return item is read. A null or empty list skips every charge field,
            // but the payment and company sections below still run.
            if(returnList != null && returnList.size() > 0) {
                ReturnItem returnItem = returnList.get(0);

                ChargeSummary chargeSummary = returnItem.getChargeSummary();

                if(chargeSummary != null) {
                    if(chargeSummary.getRateTotal() != null){
                        CharSequence rateTotalText = chargeSummary.getRateTotal().format(false);
                        getViewBinding().rateTotal.setText(rateTotalText);
                    }
                    if(chargeSummary.getTaxesAndFees() != null){
                        CharSequence taxesAndFeesText = chargeSummary.getTaxesAndFees().format(false);

                        // A negative summary gets a leading minus on its taxes and fees only, so a
                        // formatted amount of 12.50 shows as -12.50. Both branches turn the text
                        // into a plain String.
                        if(chargeSummary.isNegative()) {
                            taxesAndFeesText = "-".concat(taxesAndFeesText.toString());
                        } else {
                            taxesAndFeesText = taxesAndFeesText.toString();
                        }
                        getViewBinding().taxesAndFees.setText(taxesAndFeesText);
                    }

                    if(chargeSummary.getFeesPriorToTaxes() != null){
                        CharSequence accessorialsText = chargeSummary.getFeesPriorToTaxes().format(false);
                        getViewBinding().feesPriorToTaxes.setText(accessorialsText);
                    }

                    if (chargeSummary.getRentalCharge() != null) {
                        CharSequence rentalChargeText = chargeSummary.getRentalCharge().format(false);
                        getViewBinding().rentalCharge.setText(rentalChargeText);
                    }

                    // Only the first line item is shown, and a minus sign is always prepended
                    // whatever the summary's isNegative flag says.
                    if (chargeSummary.getLineItems() != null && chargeSummary.getLineItems().size() > 0){
                        ChargeLineItem chargeLineItem = chargeSummary.getLineItems().get(0);
                        getViewBinding().lineItemDiscount.setText("-" + chargeLineItem.getAmount().format(false));
                    }

                    if(chargeSummary.getCouponTotal() != null){
                        CharSequence couponText = chargeSummary.getCouponTotal().format(false);
                        getViewBinding().couponTotal.setText(couponText);
                    }
                }
            }
        }

        // Only the first payment decides the text. A type other than CREDIT_CARD or DEBIT_CARD
        // leaves both payment lines as they were.
        if (rentalReturnInfo.getPayments() != null && rentalReturnInfo.getPayments().size() > 0) {
            PaymentItem paymentItem = rentalReturnInfo.getPayments().get(0);
            if(paymentItem.getPaymentMethod().getType().equals("CREDIT_CARD")) {
                // The same resource string fills both lines and is capitalized only for the
                // on-rent total.
                getViewBinding().onRentTotalCharge.setText(formatOnRentTotalCharge(capitalize(getResources().getString(R.string.on_rent_cc_authorized))));
                getViewBinding().authorizedToday.setText(formatAuthorizedToday(getResources().getString(R.string.on_rent_cc_authorized)));
            } else if (paymentItem.getPaymentMethod().getType().equals("DEBIT_CARD")) {
                getViewBinding().onRentTotalCharge.setText(formatOnRentTotalCharge(capitalize(getResources().getString(R.string.on_rent_dc_charged))));
                getViewBinding().authorizedToday.setText(formatAuthorizedToday(getResources().getString(R.string.on_rent_dc_charged)));
            }
        }

        if(rentalReturnInfo.getCompanyTotal()!=null){
            CompanyTotal companyTotal=rentalReturnInfo.getCompanyTotal();
            // A hidden company total leaves the company line unchanged.
            if(!companyTotal.isHidden()){
                getViewBinding().companyEstimatedTotal.setText(formatCompanyTotal(companyTotal.getCompanyName()));
            }
        }
    }

    /**
     * Builds text from a string-resource template with its COMPANY_NAME token replaced by the
     * given name.
     */
    public CharSequence formatCompanyTotal(CharSequence companyName) {
        return new TextFormatter.FormattedTextBuilder<>(getResources())
                .setTemplate(R.string.company_estimated_total)
                .putToken(FormatKey.COMPANY_NAME, companyName)
                .build();
    }

    public CharSequence formatAuthorizedToday(CharSequence authorizedAmount) {
        return new TextFormatter.FormattedTextBuilder<>(getResources())
                .setTemplate(R.string.total_authorized_today_description)
                .putToken(FormatKey.AUTHORIZED, authorizedAmount)
                .build();
    }

    /**
     * Uses the same AUTHORIZED token as formatAuthorizedToday, but fills the on-rent total
     * template instead.
     */
    public CharSequence formatOnRentTotalCharge(CharSequence rentalTotal) {
        return new TextFormatter.FormattedTextBuilder<>(getResources())
                .setTemplate(R.string.on_rent_total_charge)
                .putToken(FormatKey.AUTHORIZED, rentalTotal)
                .build();
    }
}
