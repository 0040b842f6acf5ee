// Stand-in for the AGConnect auth SDK's server client (SDK not served), written from its callers in
// the tree: hands each request to the in-process InMemoryAuthServer instead of the network, and
// completes the returned task with its reply of the asked type.
package com.huawei.agconnect.auth.internal.server;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

import unnamed.TaskCompleter;
import unnamed.TaskResult;

public class AuthBackend {
    /** One server stand-in serves every AGConnect instance. */
    public AuthBackend(AGConnectInstance instance) {
    }

    /**
     * The task is complete when this returns; its listeners still run on their own executors. A
     * reply that reports an error is a successful task whose reply is not isSuccess().
     */
    public TaskResult post(Object request, Class<? extends BaseResponse> responseClass) {
        TaskCompleter completer = new TaskCompleter();
        try {
            BaseResponse response = InMemoryAuthServer.getInstance().handle(request);
            completer.setResult(responseClass.cast(response));
        } catch (RuntimeException e) {
            completer.setException(e);
        }
        return completer.task;
    }
}
