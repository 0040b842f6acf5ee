package unnamed;

import java.util.List;

/**
 * An SVG element that holds child nodes.
 */
public interface SvgContainer {
    List getChildren();

    void addChild(SvgNode svgNode) throws SvgParseException;
}
