/*
 * Collects the return info and the flag into one Bundle under ReturnSummaryFragment's argument
 * keys, and build attaches it to a new ReturnSummaryFragment. Each setter returns the builder so
 * calls can chain.
 */
package unnamed;

import android.os.Bundle;

/**
 * Builds the return summary fragment with the rental's return info and the frictionless flag.
 */
public class SummaryFragmentBuilder {

    /**
     * A setter left uncalled leaves its key absent. Bundle.getBoolean then reads false.
     */
    private final Bundle arguments = new Bundle();

    public SummaryFragmentBuilder setRentalReturnInfo(RentalReturnInfo rentalReturnInfo) {
        arguments.putSerializable(ReturnSummaryFragment.ARG_RETURN_INFO, rentalReturnInfo);
        return this;
    }

    public SummaryFragmentBuilder setFrictionless(boolean frictionless) {
        arguments.putBoolean(ReturnSummaryFragment.ARG_FRICTIONLESS, frictionless);
        return this;
    }

    public ReturnSummaryFragment build() {
        ReturnSummaryFragment fragment = new ReturnSummaryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
