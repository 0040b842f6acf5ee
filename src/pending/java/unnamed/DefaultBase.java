package unnamed;

/**
 * Adds nothing to AbstractBase and only gives it a concrete type.
 */
public final class DefaultBase extends AbstractBase {
}
