package unnamed;

import java.util.List;

/**
 * Where one tab title sits inside the navigator, in the title container's coordinates: the whole
 * item and the part its content (text or image) takes. Indicators read these to place themselves.
 */
public final class IndicatorPosition {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public final int width() {
        return right - left;
    }

    public final int height() {
        return bottom - top;
    }

    public final int contentWidth() {
        return contentRight - contentLeft;
    }

    public final int horizontalCenter() {
        return left + width() / 2;
    }

    /**
     * Returns the item at index, or for an index past either end a made-up item one item width
     * further per step from the nearest end, so an indicator can slide out past the last tab.
     * An empty list throws.
     */
    public static IndicatorPosition interpolatePoint(int index, List<IndicatorPosition> list) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        IndicatorPosition edge;
        int steps;
        if (index < 0) {
            edge = list.get(0);
            steps = index;
        } else {
            edge = list.get(list.size() - 1);
            steps = index - list.size() + 1;
        }
        int shift = edge.width() * steps;
        IndicatorPosition result = new IndicatorPosition();
        result.left = edge.left + shift;
        result.top = edge.top;
        result.right = edge.right + shift;
        result.bottom = edge.bottom;
        result.contentLeft = edge.contentLeft + shift;
        result.contentTop = edge.contentTop;
        result.contentRight = edge.contentRight + shift;
        result.contentBottom = edge.contentBottom;
        return result;
    }
}
