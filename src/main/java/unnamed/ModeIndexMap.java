/*
 * Holds a lookup array sized to the result of CommonUtils2.copyPrefix(3), with slot 0 set to 1 and
 * every other slot 0.
 */
package unnamed;

public abstract class ModeIndexMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CommonUtils2.copyPrefix(3).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
