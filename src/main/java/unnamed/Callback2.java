package unnamed;

/**
 * A callback whose hooks all have no-op defaults; NoOpCallback overrides none of them.
 */
public interface Callback2 {
}
