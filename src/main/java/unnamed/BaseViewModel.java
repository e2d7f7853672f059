package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * State behind a screen. A screen with no state of its own uses this class as it is. Subclasses
 * call notifyChange after their state changes, so the screen's reactions run.
 */
public class BaseViewModel {

    private final List<Consumer<EventArgs>> changeListeners = new ArrayList<>();

    public void addChangeListener(Consumer<EventArgs> listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Consumer<EventArgs> listener) {
        changeListeners.remove(listener);
    }

    public void notifyChange(EventArgs eventArgs) {
        for (Consumer<EventArgs> listener : new ArrayList<>(changeListeners)) {
            listener.accept(eventArgs);
        }
    }

    /** The screen is gone for good: the view model stops its work. It has none here. */
    public void onCleared() {
    }
}
