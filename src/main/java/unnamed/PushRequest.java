package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Meizu push platform request for the push switch: kind 0 registers or unregisters the push token
 * (the registerPush and unRegisterPush endpoints), kind 1 reads or changes the switches
 * (getRegisterSwitch, changeRegisterSwitch, changeAllSwitch). The endpoints come from the shared
 * CornerPathBuilder that ViewBindingHolder fills; the vendor service is not present here, so the
 * request only keeps its inputs.
 */
public final class PushRequest {
    public final byte kind;
    public final Context context;
    public final CornerPathBuilder endpoints;
    public final ScheduledExecutorService executor;

    public PushRequest(Context context, CornerPathBuilder endpoints, ScheduledExecutorService executor, byte kind) {
        this.kind = kind;
        this.context = context;
        this.endpoints = endpoints;
        this.executor = executor;
    }
}
