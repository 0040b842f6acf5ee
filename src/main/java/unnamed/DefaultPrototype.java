package unnamed;

/**
 * The concrete Prototype that copy() hands out; it adds nothing.
 */
public final class DefaultPrototype extends Prototype {
}
