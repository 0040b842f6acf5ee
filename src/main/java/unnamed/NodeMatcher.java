package unnamed;

/**
 * A CSS pseudo-class test in an SVG style selector: whether an element matches it.
 */
public interface NodeMatcher {
    boolean matches(FormFieldBase element);
}
