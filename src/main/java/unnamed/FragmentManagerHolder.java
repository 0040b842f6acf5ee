/*
 * Wraps a FragmentManager so it can be passed wherever a FragmentProvider is expected.
 */
package unnamed;

public final class FragmentManagerHolder implements FragmentProvider {
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentManagerHolder(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
