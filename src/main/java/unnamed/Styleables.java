package unnamed;

import com.renvenia.tac.R;

/**
 * Text view styleables read by RichTextView: index 0 is the text appearance, 1 and 2 the platform
 * and library line heights (Material's MaterialTextView and MaterialTextAppearance).
 */
public abstract class Styleables {
    public static final int[] TEXT_VIEW = R.styleable.MaterialTextView;
    public static final int[] TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;
}
