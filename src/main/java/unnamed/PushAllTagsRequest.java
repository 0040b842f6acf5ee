package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Meizu push platform request that drops all tags (unSubAllTags endpoint of the shared
 * CornerPathBuilder). The vendor service is not present here, so it only keeps its inputs.
 */
public final class PushAllTagsRequest {
    public final Context context;
    public final CornerPathBuilder endpoints;
    public final ScheduledExecutorService executor;

    public PushAllTagsRequest(Context context, CornerPathBuilder endpoints, ScheduledExecutorService executor) {
        this.context = context;
        this.endpoints = endpoints;
        this.executor = executor;
    }
}
