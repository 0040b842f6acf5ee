/*
 * Callback that takes a ContentInfo2 and returns a ContentInfo2, possibly a different one.
 */
package unnamed;

public interface ContentReceiver {
    ContentInfo2 onReceiveContent(ContentInfo2 contentInfo2);
}
