package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract ConstraintLayout base that also implements NestedScrollingParent3, built with a null
 * context.
 */
public abstract class ExamLayoutBase extends ConstraintLayout implements NestedScrollingParent3 {
    public static final int DEFAULT_STATE = 0;

    protected ExamLayoutBase() {
        super(null);
    }
}
