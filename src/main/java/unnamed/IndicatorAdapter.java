package unnamed;

import java.util.ArrayList;

/**
 * The indicator drawn under or behind the tab titles of a {@link MagicIndicatorNavigator}. It is
 * a View; the navigator hands it the title positions after each layout and the pager's scroll
 * state on every scroll.
 */
public interface IndicatorAdapter {
    void setPositionData(ArrayList<IndicatorPosition> positionData);

    /** position is the page on the left, positionOffset how far (0 to 1) it has moved on. */
    void updateIndicator(float positionOffset, int position);
}
