package unnamed;

/** A document check-in asks for. */
public enum DocumentType {
    DRIVERS_LICENSE
}
