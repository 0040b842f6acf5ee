/*
 * A Function0 that sets the expanded flag on the given ExpandablePaperListView, calls
 * updateToggleUi(true) on it and returns Unit. Type 0 sets the flag to true, and every other type
 * sets it to false. The flag is always written before the UI update runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    public final byte type;
    public final ExpandablePaperListView state;

    public FlagSetterAction(ExpandablePaperListView paperState, byte type) {
        this.type = type;
        this.state = paperState;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        ExpandablePaperListView paperState = this.state;
        switch (type) {
            case 0:
                paperState.expanded = true;
                paperState.updateToggleUi(true);
                return Unit.INSTANCE;
            default:
                paperState.expanded = false;
                paperState.updateToggleUi(true);
                return Unit.INSTANCE;
        }
    }
}
