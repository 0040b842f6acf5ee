package unnamed;

/**
 * SVG textPath element; getPathData returns the stored pathData field as is.
 */
public final class SvgTextPath extends SvgTextElement implements ChildNode {
    public String href;
    public Measurement pathReference;
    public ParentNode pathData;

    @Override
    // unnamed.ChildNode
    public final ParentNode getPathData() {
        return this.pathData;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
