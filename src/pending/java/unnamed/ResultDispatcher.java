/*
 * A result consumer that either hands a result to a binding holder, putting a code -3 result in
 * place of null, or, for any non-zero caseId, delivers it to every callback registered under a
 * request key and then removes that key.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultDispatcher implements ResultConsumer {
    public final byte caseId;
    public final Object target;

    public ResultDispatcher(Object target, byte caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void accept(Object t) {
        switch (caseId) {
            case 0:
                ApiResult result = (ApiResult) t;
                BindingHolder2 holder = (BindingHolder2) target;
                if (result == null) {
                    result = new ApiResult(-3);
                }
                holder.handle(result);
                return;
            default:
                ApiResult pendingResult = (ApiResult) t;
                ArrayList callbacks;
                // The list is removed under the registry lock but invoked outside it. Callbacks
                // can therefore register new requests without deadlocking, and each registered
                // list is delivered at most once.
                synchronized (RequestRegistry.lock) {
                    callbacks = (ArrayList) RequestRegistry.pending.get((String) target);
                    if (callbacks == null) {
                        return;
                    }
                    RequestRegistry.pending.remove((String) target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((ResultConsumer) callbacks.get(i)).accept(pendingResult);
                }
                return;
        }
    }
}
