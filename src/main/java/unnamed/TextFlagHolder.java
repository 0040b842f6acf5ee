package unnamed;

/**
 * Holds a text value together with a flag.
 */
public final class TextFlagHolder {
    /**
     * Plain mutable holder; text starts null and enabled starts false.
     */
    public String text;
    public boolean enabled;


}
