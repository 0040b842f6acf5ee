// Stand-in for a shrunk internal class of the fragment library (androidx.fragment.app.f, a
// special-effects controller of one container) that no published version has under this name:
// own code written from the app's calls. b holds the pending operations, c the running ones.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class f {
    public final ViewGroup a_4;
    public final ArrayList<z> b = new ArrayList<>();
    public final ArrayList<z> c = new ArrayList<>();

    public f(ViewGroup container) {
        this.a_4 = container;
    }
}
