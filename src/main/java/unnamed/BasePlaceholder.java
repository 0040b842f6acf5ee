package unnamed;

/**
 * Base of placeholder types such as SubjectPlaceholder; it declares nothing itself.
 */
public abstract class BasePlaceholder {
}
