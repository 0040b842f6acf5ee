package unnamed;

/**
 * The screen that hosts the image viewer. AppCallbacks' host constructor takes one and ignores it.
 */
public interface ImageViewerHost {
}
