/*
 * Pairs a Function1 action with a mode kept as a byte; the int argument is narrowed, so only its
 * low eight bits survive.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ModeAction {
    public final byte mode;
    public final Function1 action;

    public ModeAction(int i, Function1 function1) {
        this.mode = (byte) i;
        this.action = function1;
    }
}
