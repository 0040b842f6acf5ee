package unnamed;

/**
 * Returns the content unchanged, so nothing is consumed here.
 */
public final class PassThroughContentReceiver implements ContentReceiver {
    @Override
    public final ContentInfo2 onReceiveContent(ContentInfo2 content) {
        return content;
    }
}
