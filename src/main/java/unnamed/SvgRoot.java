package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The outermost svg element of a document: its width, height and viewBox give the document size.
 */
public final class SvgRoot extends BaseSessionView implements SvgContainer {
    public SvgLength width;
    public SvgLength height;
    public ViewState viewBox;
    public ArrayList children = new ArrayList();

    @Override
    public List getChildren() {
        return this.children;
    }

    @Override
    public void addChild(SvgNode svgNode) {
        this.children.add(svgNode);
    }

    @Override
    public String getTagName() {
        return "svg";
    }
}
