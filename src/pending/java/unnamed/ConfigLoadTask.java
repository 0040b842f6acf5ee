/*
 * Callable that runs ConfigLoader.load with the stored path, context and request code on whichever
 * thread executes it. Kind 0 wraps a single LoadRequest payload in a one-element read-only list.
 * Any other kind passes the payload as a list and turns anything thrown into a LoadResult with
 * code -3.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConfigLoadTask implements Callable {
    public final Context context;
    public final byte kind;
    public final String path;
    public final Object payload;
    public final int requestCode;

    public ConfigLoadTask(String str, Context context, Object obj, int i, byte b) {
        this.kind = b;
        this.path = str;
        this.context = context;
        this.payload = obj;
        this.requestCode = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.kind;
        int requestCode = this.requestCode;
        Object payload = this.payload;
        Context context = this.context;
        String path = this.path;
        switch (kind) {
            case 0:
                // requireNonNull makes a null payload throw here, and kind 0 has no catch, so the
                // exception reaches whoever calls call.
                return ConfigLoader.load(path, context, Collections.unmodifiableList(new ArrayList(Collections.singletonList(Objects.requireNonNull((LoadRequest) payload)))), requestCode);
            default:
                try {
                    return ConfigLoader.load(path, context, (List) payload, requestCode);
                } catch (Throwable e) {
                    return new LoadResult(-3);
                }
        }
    }
}
