package unnamed;

/**
 * Marks a container of declarations, such as a class reference.
 */
public interface DeclarationContainer {
}
