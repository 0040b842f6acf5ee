package unnamed;

/**
 * Combines FragmentEventListener and ItemClickListener3 and adds no members of its own.
 */
public interface TabViewListener extends FragmentEventListener, ItemClickListener3 {
}
