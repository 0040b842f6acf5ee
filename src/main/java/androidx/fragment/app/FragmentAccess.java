// Calls package-private members of a served Fragment: generateActivityResultKey (the key a
// fragment registers its result launchers under) and callStartTransitionListener (ends a
// postponed enter transition). This small accessor sits in the library's package.
// ActivityResultLaunchTask and FragmentTransitionRunnable use it.
package androidx.fragment.app;

public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static String generateActivityResultKey(Fragment fragment) {
        return fragment.generateActivityResultKey();
    }

    public static void callStartTransitionListener(Fragment fragment, boolean calledDirectly) {
        fragment.callStartTransitionListener(calledDirectly);
    }
}
