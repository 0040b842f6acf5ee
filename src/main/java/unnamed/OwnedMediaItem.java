/*
 * Abstract DrawableNode with an optional PreserveAspectRatio owner, null until something sets it.
 */
package unnamed;

public abstract class OwnedMediaItem extends DrawableNode {

    public PreserveAspectRatio owner = null;
}
