package unnamed;

/**
 * An SVG length: a number and its unit code (2 em, 3 ex, 9 percent; the others are absolute).
 */
public final class SvgLength {
    public final float value;
    public final int unit;

    public SvgLength(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    public boolean isZero() {
        return this.value == 0.0f;
    }

    /** The number as given, without converting the unit. */
    public float floatValue() {
        return this.value;
    }
}
