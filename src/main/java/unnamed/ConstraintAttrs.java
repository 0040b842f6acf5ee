package unnamed;

import com.renvenia.tac.R;

/**
 * ConstraintLayout's Variant styleable (layout reference and size bounds), read by
 * ConstraintOverride.
 */
public abstract class ConstraintAttrs {
    public static final int[] ATTRS = R.styleable.Variant;
}
