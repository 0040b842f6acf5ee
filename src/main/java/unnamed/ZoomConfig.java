package unnamed;

/**
 * Mutable defaults. The touch slop is converted by DisplayUtils.dpToPx each time an instance is
 * created.
 */
public abstract class ZoomConfig {
    public boolean enabled = true;
    public float minScale = 5.0f;
    public float maxScale = 5.0f;
    public float touchSlop = DisplayUtils.dpToPx(10.0f);
}
