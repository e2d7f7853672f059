package unnamed;

/**
 * What a view model's change notification carries to the screen's reactions.
 */
public class EventArgs {
}
