package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An SVG element that holds child nodes (groups, images and the like); getChildren returns the
 * live list itself.
 */
public abstract class DrawableNode extends BaseSessionView implements SvgContainer {
    public ArrayList children = new ArrayList();

    @Override
    public List getChildren() {
        return this.children;
    }

    @Override
    public void addChild(SvgNode svgNode) {
        this.children.add(svgNode);
    }
}
