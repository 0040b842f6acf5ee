package unnamed;

/**
 * Sizes are passed height first, then width.
 */
public interface gc1 {
    fc1 b(Object source, int portalHeight, int portalWidth, rj1 callback);

    boolean a(Object source);
}
