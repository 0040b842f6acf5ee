/*
 * A table of switch labels indexed by Direction ordinal, filled once at class load: ordinals 0, 1
 * and 2 map to labels 1, 2 and 3, and any further ordinal stays 0.
 */
package unnamed;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$Direction;

    static {
        int[] iArr = new int[Direction.values().length];
        try {
            Direction direction = Direction.Forward;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Direction direction = Direction.Forward;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Direction direction = Direction.Forward;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Direction = iArr;
    }
}
