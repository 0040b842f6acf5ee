// Stand-in for a shrunk internal class of the fragment library (androidx.fragment.app.z, a
// special-effects operation) that no published version has under this name: own code written
// from the app's calls. The app cancels it and drops it from its controller's lists.
package androidx.fragment.app;

import java.util.ArrayList;

public class z {
    public boolean canceled;
    public final ArrayList<Runnable> cancelListeners = new ArrayList<>();

    /**
     * Cancels the operation; the cancel listeners run once, on the first call.
     */
    public void a() {
        if (canceled) {
            return;
        }
        canceled = true;
        for (Runnable listener : new ArrayList<>(cancelListeners)) {
            listener.run();
        }
    }
}
