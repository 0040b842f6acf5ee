/*
 * Abstract SVG gradient element holding a transform, a units flag, an href, a spread method and an
 * ordered child list that only accepts GradientStop nodes.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientNode extends FormFieldBase implements SvgContainer {
    public Matrix gradientTransform;
    public Boolean gradientUnits;
    public String href;
    public ArrayList children = new ArrayList();
    public int spreadMethod;

    @Override
    public final List getChildren() {
        return this.children;
    }

    @Override
    public final void addChild(SvgNode svgNode) throws SvgParseException {
        if (svgNode instanceof GradientStop) {
            this.children.add(svgNode);
            return;
        }
        // A rejected node leaves the child list unchanged, and the message embeds the node's
        // toString.
        throw new SvgParseException("Gradient elements cannot contain " + svgNode + " elements.");
    }
}
