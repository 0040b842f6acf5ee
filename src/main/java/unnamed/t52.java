/*
 * A child node holding text. toString shows the text in quotes, and getNode always returns null.
 */
package unnamed;

public final class t52 extends SvgNode implements ChildNode {
    public String text;

    @Override
    public final ParentNode getNode() {
        return null;
    }

    @Override
    public final String toString() {
        return "TextChild: '" + this.text + "'";
    }
}
