package unnamed;

/**
 * SVG textPath element; getNode returns the stored pathData field (its text root) as is.
 */
public final class SvgTextPath extends SvgTextElement implements ChildNode {
    public String href;
    public SvgLength pathReference;
    public ParentNode pathData;

    @Override
    // unnamed.ChildNode
    public final ParentNode getNode() {
        return this.pathData;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
