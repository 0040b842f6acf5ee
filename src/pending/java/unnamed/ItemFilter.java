package unnamed;

/**
 * Decides whether an item matches, given a filter argument.
 */
public interface ItemFilter {
   boolean test(Object item, FilterArgument argument);
}
