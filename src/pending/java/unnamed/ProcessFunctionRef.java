/*
 * A zero-argument Kotlin function reference that, when invoked, passes its bound receiver to the
 * static ProcessHandler.handle and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProcessFunctionRef extends FunctionReferenceImpl implements Function0 {
    /**
     * Read only by invoke, where 0 matches the first case and every other value falls to default.
     */
    public final byte kind;

    public ProcessFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        // The superclass keeps receiver. A receiver that is not a ProcessHandler fails with
        // ClassCastException only when invoke runs.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Both kinds do the same thing: call ProcessHandler.handle on the receiver, which must be a
     * ProcessHandler.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProcessHandler.handle((ProcessHandler) this.receiver);
                return Unit.INSTANCE;
            default:
                ProcessHandler.handle((ProcessHandler) this.receiver);
                return Unit.INSTANCE;
        }
    }
}
