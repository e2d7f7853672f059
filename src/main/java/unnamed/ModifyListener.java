package unnamed;

/**
 * A screen that hosts a flow of the rental being modified or checked in (check-in and the
 * modify-return screen). The code calls no member on it.
 */
public interface ModifyListener {
}
