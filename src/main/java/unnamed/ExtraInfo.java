package unnamed;

import java.io.Serializable;

/** Extra information that may come with an arrival; the flow's view model keeps it. */
public class ExtraInfo implements Serializable {
}
