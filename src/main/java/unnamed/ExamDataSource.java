/*
 * Contract with two suspending calls, load and submit, each taking a continuation, plus getFlow.
 */
package unnamed;

public interface ExamDataSource extends SourceScope {
    Object load(CounterEmitCoroutine counterEmitCoroutine, InterceptedContinuation interceptedContinuation);

    ShareLockHolder getFlow();

    Object submit(FinishRefreshSuspend finishRefreshSuspend, InterceptedContinuation interceptedContinuation);
}
