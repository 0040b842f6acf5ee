package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Abstract ConstraintLayout base that also implements ExamLayoutListener, built with a null
 * context.
 */
public abstract class ExamLayoutBase extends ConstraintLayout implements ExamLayoutListener {
    public static final int DEFAULT_STATE = 0;

    protected ExamLayoutBase() {
        super(null);
    }
}
