/*
 * Shared singleton BaseDelegate subclass that adds no behavior of its own.
 */
package unnamed;

public final class EmptyDelegate extends BaseDelegate {
    public static final EmptyDelegate INSTANCE = new EmptyDelegate();
}
