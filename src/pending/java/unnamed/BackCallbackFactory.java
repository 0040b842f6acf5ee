package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackFactory extends BaseBackCallbackFactory {
    @Override
    public final OnBackInvokedCallback createBackCallback(BackCallback callback) {
        return new BackCallbackAdapter(this, callback);
    }
}
