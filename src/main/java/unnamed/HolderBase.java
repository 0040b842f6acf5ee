package unnamed;

/**
 * Base of value holders such as NonNullHolder; it declares nothing itself.
 */
public abstract class HolderBase {
}
