// Stand-in for a shrunk internal class of the fragment library (androidx.fragment.app.d, the
// special-effect info of one operation) that no published version has under this name: own code
// written from the app's calls. After an animation ends, the app ends the view transition on the
// controller's container and then calls a() to mark the effect complete.
package androidx.fragment.app;

import java.util.ArrayList;

public class d {
    public boolean completed;
    public final ArrayList<Runnable> completeListeners = new ArrayList<>();

    /**
     * Marks the special effect complete; the completion listeners run once, on the first call.
     */
    public void a() {
        if (completed) {
            return;
        }
        completed = true;
        for (Runnable listener : new ArrayList<>(completeListeners)) {
            listener.run();
        }
    }
}
