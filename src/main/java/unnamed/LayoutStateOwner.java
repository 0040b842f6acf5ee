package unnamed;

/**
 * One frame of a GIF as GifHeaderParser reads it: where it sits, how long it shows, how it is
 * cleared before the next frame, and where its image data starts in the buffer.
 */
public final class LayoutStateOwner {
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean interlaced;
    public boolean hasTransparency;
    public int disposalMethod;
    public int transparentIndex;
    /** Shows this long, in milliseconds. */
    public int delay;
    public int dataPosition;
    /** null when the frame uses the global colour table. */
    public int[] localColorTable;
}
