package unnamed;

/**
 * Empty parent of BaseConstants; it declares nothing itself.
 */
public abstract class ConstantsParent {
}
