package unnamed;

import android.content.Context;

/**
 * Supplies the context it was built with on every get (ServiceFactory's first provider).
 */
public final class ContextProvider implements Factory {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return this.context;
    }
}
