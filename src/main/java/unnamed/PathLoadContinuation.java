package unnamed;

import okio.Path;

public final class PathLoadContinuation extends InterceptedContinuation {
    public Object buffer;
    public Object input;
    public int label;
    public Path path;
    public final UserAccountFileStore loader;
    public Object result;

    public PathLoadContinuation(UserAccountFileStore pathLoader, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.loader = pathLoader;
    }

    @Override // unnamed.InterceptedContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume of this frame, so readData restores its
        // saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.loader.readData(this);
    }
}
