package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A two-state switch that ToggleClickListener flips: checked is the state, updateView redraws it,
 * and onCheckedChange (may be null until set) is told after each flip.
 */
public abstract class ToggleState {
    public boolean checked;
    public Function0 onCheckedChange;

    public abstract void updateView();
}
