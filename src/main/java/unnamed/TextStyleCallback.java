package unnamed;

/**
 * One tab title of a {@link MagicIndicatorNavigator}. It is a View; the navigator tells it when
 * it gets or loses the selection and how far a scroll has moved into or out of it, and reads
 * where its content sits so indicators can match the text.
 */
public interface TextStyleCallback {
    void onSelected(int index);

    void onDeselected(int index);

    /** The page of this title is being scrolled away from; leavePercent runs 0 to 1. */
    void onLeave(float leavePercent);

    /** The page of this title is being scrolled to; enterPercent runs 0 to 1. */
    void onEnter(float enterPercent);

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
