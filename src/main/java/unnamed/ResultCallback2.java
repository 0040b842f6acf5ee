package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Callback of an activity-result launcher whose result is typed Object: the kind of the
 * registering contract decides what arrives (an ActivityResult, or a permission result map).
 */
public interface ResultCallback2 extends ActivityResultCallback<Object> {
    @Override
    void onActivityResult(Object o);
}
