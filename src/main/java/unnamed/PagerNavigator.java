package unnamed;

/**
 * What a MagicIndicator forwards pager events to.
 */
public interface PagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Called once the navigator has been added to its MagicIndicator. */
    void onAttached();
}
