/*
 * Static int arrays of attribute resource ids; when such an array is passed to
 * obtainStyledAttributes, the position of an id in it is the index of its value in the resulting
 * TypedArray.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] attrsPair = {2130969288, 2130969295};
    public static final int[] attrsQuadPrimary = {2130969249, 2130969323, 2130969422, 2130970160};
    public static final int[] attrsQuadSecondary = {2130968698, 2130968714, 2130968949, 2130969682};
    public static final int[] attrsTriple = {2130968905, 2130968906, 2130968907};
    public static final int[] attrsPairSecondary = {2130968717, 2130970122};
    public static final int[] attrsThirteen = {2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014,
            2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020};
    public static final int[] attrsQuad = {2130969936, 2130969937, 2130969938, 2130969939};
    /**
     * AVLoadingIndicatorView: index 0 is the indicator style, index 1 its colour.
     */
    public static final int[] AV_LOADING_INDICATOR_VIEW = com.renvenia.tac.R.styleable.AVLoadingIndicatorView;
}
