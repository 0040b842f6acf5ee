package unnamed;

/**
 * An SVG box: origin (minX, minY) and size. All -1 means no size could be worked out.
 */
public final class ViewState {
    public float minX;
    public float minY;
    public float width;
    public float height;

    public ViewState(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }
}
