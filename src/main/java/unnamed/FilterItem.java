package unnamed;

import java.io.Serializable;

/**
 * One value of a vehicle filter category (for example "SUV" in the class category), and whether it
 * is selected.
 */
public class FilterItem implements Serializable {

    private final String name;
    private final boolean selected;

    public FilterItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return selected ? name + " (selected)" : name;
    }
}
