/*
 * Builds, once when the class loads, a lookup from each BlendModeCompat constant's ordinal to a
 * fixed case number from 1 to 29. A switch can then branch on these stable numbers instead of on
 * ordinals, which depend on the enum's declaration order at run time. The static block fills one
 * slot per named constant, each in its own try, and callers read the public array directly by
 * ordinal.
 */
package unnamed;

import androidx.core.graphics.BlendModeCompat;

// Ordinal lookup table used by switches over BlendModeCompat
public abstract class BlendModeMapping {
    /**
     * Sized to the full count of BlendModeCompat constants, so every ordinal is a valid index.
     * Slots not assigned below stay 0, which lies outside the 1 to 29 range.
     */
    public static final int[] $SwitchMap$unnamed$BlendModeType = new int[BlendModeCompat.values().length];

    static {
        // Each assignment has its own try because referencing a constant that the loaded
        // BlendModeCompat lacks throws NoSuchFieldError. Catching it leaves that slot at 0 and
        // lets the remaining assignments still run.
        try {
            // CLEAR maps to 1, and each later constant takes the next number in the order written
            // here, whatever its ordinal is.
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SRC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SRC_OVER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DST_OVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SRC_IN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DST_IN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SRC_OUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DST_OUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SRC_ATOP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DST_ATOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.XOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.PLUS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.MODULATE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SCREEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.OVERLAY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DARKEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.LIGHTEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.COLOR_DODGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.COLOR_BURN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.HARD_LIGHT.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SOFT_LIGHT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.DIFFERENCE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.EXCLUSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.MULTIPLY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.HUE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.SATURATION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.COLOR.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // LUMINOSITY takes 29, the highest number, so the assigned values cover 1 through 29
            // with no gaps or duplicates.
            $SwitchMap$unnamed$BlendModeType[BlendModeCompat.LUMINOSITY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
    }
}
