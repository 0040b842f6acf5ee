package unnamed;

/**
 * arity is the lambda's parameter count, as reported to callers through getArity.
 */
public abstract class SuspendLambdaBase extends InterceptedContinuation implements ArityFunction {
    private final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    public SuspendLambdaBase(int arity, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.arity = arity;
    }

    @Override
    public String toString() {
        // With no completion, the lambda is printed by LambdaRenderer. Once it has a completion,
        // the inherited toString is used.
        if (getCompletion() == null) {
            ClassKeyProvider.INSTANCE.getClass();
            String renderLambdaToString = LambdaRenderer.render(this);
            return renderLambdaToString;
        }
        return super.toString();
    }
}
