package unnamed;

/**
 * A child of SVG text content: getNode gives the text root it belongs to, or null.
 */
public interface ChildNode {
    ParentNode getNode();
}
