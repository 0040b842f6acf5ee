package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A gradient's "stop" element: its offset along the gradient. It holds no children.
 */
public final class GradientStop extends FormFieldBase implements SvgContainer {
    public Float offset;

    @Override
    public String getTagName() {
        return "stop";
    }

    @Override
    public List getChildren() {
        return Collections.emptyList();
    }

    @Override
    public void addChild(SvgNode svgNode) {
    }
}
