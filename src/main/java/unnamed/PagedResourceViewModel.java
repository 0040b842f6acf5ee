/*
 * View model that exposes two ServiceRepository instances and builds paged flows for a given
 * endpoint and page size.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class PagedResourceViewModel extends AndroidViewModel {
    public final ServiceRepository loadingState = new ServiceRepository((byte) 4);
    public final ServiceRepository errorState = new ServiceRepository((byte) 6);

    public PagedResourceViewModel(Application app) {
        super(app);
    }

    public final Flow pageFlow(int pageSize, String endpoint) {
        // Fails fast with a NullPointerException for a null endpoint, before any flow is built.
        endpoint.getClass();
        // The flow builder is cold, so the collector runs again each time the returned flow is
        // collected.
        return FlowKt.flow(new PagedSearchFlowCollector(this, endpoint, pageSize, (byte) 4));
    }
}
