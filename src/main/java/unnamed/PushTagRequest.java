package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Meizu push platform request for tags (subscribeTags, unSubscribeTags and getSubTags endpoints of
 * the shared CornerPathBuilder). action and tags are set by the caller after construction. The
 * vendor service is not present here, so it only keeps its inputs.
 */
public final class PushTagRequest {
    public final byte kind;
    public final Context context;
    public final CornerPathBuilder endpoints;
    public final ScheduledExecutorService executor;
    public int action;
    public String tags;

    public PushTagRequest(Context context, CornerPathBuilder endpoints, ScheduledExecutorService executor, byte kind) {
        this.kind = kind;
        this.context = context;
        this.endpoints = endpoints;
        this.executor = executor;
    }
}
