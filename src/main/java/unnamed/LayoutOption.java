/*
 * Fixed set of five immutable options, each a pair of primary and secondary flags, reachable by
 * position through VALUES. Only the option at index 1 has both flags set, and it has no field of
 * its own. DEFAULT, PRIMARY_ONLY and PRIMARY_ONLY_ALTERNATE carry identical flags.
 */
package unnamed;

public final class LayoutOption {
    public static final LayoutOption DEFAULT = new LayoutOption(0, true, false);
    public static final LayoutOption NEITHER;
    public static final LayoutOption PRIMARY_ONLY;
    public static final LayoutOption PRIMARY_ONLY_ALTERNATE;
    public static final LayoutOption[] VALUES;
    public final boolean primary;
    public final boolean secondary;

    static {
        LayoutOption layoutOption = new LayoutOption(1, true, true);
        NEITHER = new LayoutOption(2, false, false);
        PRIMARY_ONLY = new LayoutOption(3, true, false);
        PRIMARY_ONLY_ALTERNATE = new LayoutOption(4, true, false);
        // The array order matches the index passed to each constructor, 0 through 4.
        VALUES = new LayoutOption[]{DEFAULT, layoutOption, NEITHER, PRIMARY_ONLY, PRIMARY_ONLY_ALTERNATE};
    }

    // index is the position in VALUES and is not stored
    public LayoutOption(int index, boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
