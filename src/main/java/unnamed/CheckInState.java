package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The steps check-in still requires, in order, and the message that goes with a failed one. */
public class CheckInState implements Serializable {

    private final List<CheckInStep> requiredSteps;
    private final String errorMessage;

    public CheckInState(List<CheckInStep> requiredSteps, String errorMessage) {
        this.requiredSteps = new ArrayList<>(requiredSteps);
        this.errorMessage = errorMessage;
    }

    /** The first step still required, or null when none is. */
    public CheckInStep getNextRequiredStep() {
        return requiredSteps.isEmpty() ? null : requiredSteps.get(0);
    }

    public boolean isComplete() {
        return requiredSteps.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
