package unnamed;

/**
 * Mutable defaults. The touch slop is converted by DensityUtils.toPx each time an instance is
 * created.
 */
public abstract class ZoomConfig {
    public boolean enabled = true;
    public float minScale = 5.0f;
    public float maxScale = 5.0f;
    public float touchSlop = DensityUtils.toPx(10.0f);
}
