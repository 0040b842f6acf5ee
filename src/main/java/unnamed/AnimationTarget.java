package unnamed;

/**
 * Something drawn from an animated progress and alpha: ValueAnimatorUpdater writes the animated
 * value into one of the fields, then calls refresh to apply it.
 */
public abstract class AnimationTarget {
    public float progress;
    public int alpha = 255;

    /** Applies the current progress and alpha (typically by redrawing). */
    public abstract void refresh();
}
