package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Meizu push platform request for the alias (subscribeAlias and unSubscribeAlias endpoints of the
 * shared CornerPathBuilder). The vendor service is not present here, so it only keeps its inputs.
 */
public final class PushAliasRequest {
    public final Context context;
    public final CornerPathBuilder endpoints;
    public final ScheduledExecutorService executor;

    public PushAliasRequest(Context context, CornerPathBuilder endpoints, ScheduledExecutorService executor) {
        this.context = context;
        this.endpoints = endpoints;
        this.executor = executor;
    }
}
