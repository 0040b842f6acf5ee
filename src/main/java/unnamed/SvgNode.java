/*
 * Base for parsed SVG nodes, holding a document reference and parent container.
 */
package unnamed;

public abstract class SvgNode {
    public PaymentBinding document;
    public SvgContainer parent;

    public String getTagName() {
        return "";
    }
}
