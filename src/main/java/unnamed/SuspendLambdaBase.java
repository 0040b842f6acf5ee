/*
 * Base for coroutine lambdas that stores the lambda's parameter count and reports it through
 * FunctionBase.getArity.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends InterceptedContinuation implements FunctionBase {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    public SuspendLambdaBase(int arity, Continuation coroutineContinuation) {
        super(coroutineContinuation);
        this.arity = arity;
    }

    @Override
    public String toString() {
        // Without a completion it renders like a Kotlin lambda through
        // Reflection.renderLambdaToString; with one it falls back to the continuation's own text.
        if (getCompletion() == null) {
            ClassKeyProvider.INSTANCE.getClass();
            String renderLambdaToString = Reflection.renderLambdaToString(this);
            return renderLambdaToString;
        }
        return super.toString();
    }
}
