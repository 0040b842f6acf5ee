/*
 * Holds the suspended state of PagedDataLoader.loadPage: the L$, I$ and Z$ fields keep its locals
 * across suspension points, and label records where to resume.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation6 extends InterceptedContinuation {
    public List L$0;
    public LoadStatus L$1;
    public LoadStatus L$2;
    public AppApiRepository L$3;
    public IndexedList L$4;
    public AppApiRepository L$5;
    public IndexedList L$6;
    public int I$0;
    public int I$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final PagedDataLoader this$0;


    public SuspendContinuation6(PagedDataLoader loader, InterceptedContinuation completion) {
        super(completion);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call below as a resume, so loadPage reads its state from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, 0, 0, false, null, null, null, this);
    }
}
