/*
 * Exposes the current user's token and uid through the AuthProvider interface, looking up
 * AGConnectAuth for the stored instance on every call. getTokens asks the user for a token and
 * converts the TokenResult into a TokenImpl on the UI-thread executor. Listener registration is
 * passed straight to the auth object.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;

import unnamed.Executor;
import unnamed.ExecutorTaskWrapper;
import unnamed.OnCompleteListener;
import unnamed.Task;
import unnamed.TaskCompleter;
import unnamed.TaskExecutors;
import unnamed.TaskResult;

/**
 * Token provider
 *
 */
public class AuthProviderImpl implements AuthProvider {

    private final AGConnectInstance instance;

    public AuthProviderImpl(Context context, final AGConnectInstance instance) {
        this.instance = instance;
    }

    @Override
    public void addTokenListener(OnTokenListener onTokenListener) {
        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        auth.addTokenListener(onTokenListener);
    }

    @Override
    public TaskResult getTokens() {
        return getTokens(false);
    }

    @Override
    public TaskResult getTokens(boolean b) {
        final TaskCompleter completer = new TaskCompleter();

        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        AGConnectUser currentUser = auth.getCurrentUser();
        final Task task = completer.task;
        // With no signed-in user, the task succeeds with a null result instead of failing, so
        // callers must treat null as "no token".
        if (currentUser == null) {
            completer.setResult(null);
            return task;
        }
        // The flag is passed unchanged to the user's getToken; getTokens() with no argument uses
        // false.
        TaskResult tokenTask = auth.getCurrentUser().getToken(b);
        Executor executor = TaskExecutors.INSTANCE.uiThread;
        OnCompleteListener listener = new OnCompleteListener() {
            @Override
            public void onComplete(TaskResult r) {
                if (r.isSuccessful()) {
                    TokenResult tokenResult = (TokenResult) r.getResult();
                    // Only the expire period and the token string are copied; issuedAt and
                    // notBefore are set to 0 and the state stays null.
                    TokenImpl token = new TokenImpl(tokenResult.getExpirePeriod(),
                            0, 0, tokenResult.getToken());
                    completer.setResult(token);
                } else {
                    completer.setException(r.getException());
                }
            }
        };
        // The cast to Task lets the callback carry its own executor through ExecutorTaskWrapper,
        // so onComplete runs on the UI thread.
        Task userTokenTask = (Task) tokenTask;
        userTokenTask.addCallback(new ExecutorTaskWrapper(executor, listener));
        return task;
    }

    @Override
    public String getUid() {
        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        // Returns null when no user is signed in.
        return auth.getCurrentUser() != null ? auth.getCurrentUser().getUid() : null;
    }

    @Override
    public void removeTokenListener(OnTokenListener onTokenListener) {
        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        auth.removeTokenListener(onTokenListener);
    }
}
