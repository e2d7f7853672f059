/*
 * Stores the CheckInStep under StepFragment.ARG_DETAIL. RequiredStepFragment's action reads it
 * back and passes it to the host's onStepResult; without step, that call gets null.
 */
package unnamed;

import android.os.Bundle;

/** Builds the step fragment for a step check-in requires. */
public class RequiredStepFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public RequiredStepFragmentBuilder step(CheckInStep step) {
        arguments.putSerializable(StepFragment.ARG_DETAIL, step);
        return this;
    }

    public RequiredStepFragment build() {
        RequiredStepFragment fragment = new RequiredStepFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
