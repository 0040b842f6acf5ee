package unnamed;

/**
 * An SVG text element that text children belong to (the text root); it declares no members.
 */
public interface ParentNode {
}
