package unnamed;

/**
 * Marks an object that holds a FragmentManager for menu dispatch (see FragmentManagerHolder).
 */
public interface FragmentProvider {
}
