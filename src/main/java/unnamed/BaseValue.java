package unnamed;

/**
 * Base of small value types such as ComparableWrapper; equality is left to the subclasses (and
 * Object's identity by default).
 */
public abstract class BaseValue {
}
