/*
 * Holder with final fields pairing a FlowOwner and a PagingState with a CompletableJob, stored as
 * a plain Job; a null job throws NullPointerException at construction.
 */
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public final class JobScopeHolder {
    public final FlowOwner sourceFlow;
    public final PagingState sharedState;
    public final Job job;

    public JobScopeHolder(FlowOwner sourceFlow, PagingState sharedState, CompletableJob completableJob) {
        completableJob.getClass();
        this.sourceFlow = sourceFlow;
        this.sharedState = sharedState;
        this.job = completableJob;
    }
}
