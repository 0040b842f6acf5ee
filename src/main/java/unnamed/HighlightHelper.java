package unnamed;

/**
 * The range of entry indexes a HighlightRenderer draws: min and max are inclusive, range is
 * max - min.
 */
public final class HighlightHelper {
    public final HighlightRenderer renderer;
    public int min;
    public int max;
    public int range;

    public HighlightHelper(HighlightRenderer renderer) {
        this.renderer = renderer;
    }
}
