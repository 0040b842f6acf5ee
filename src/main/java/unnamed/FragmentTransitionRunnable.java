package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;

/**
 * kind 0 starts the fragment's postponed enter transition. Any other value calls
 * callStartTransitionListener(false) (package-private in the fragment library, so through
 * FragmentAccess).
 */
public final class FragmentTransitionRunnable implements Runnable {
    public final byte kind;
    public final Fragment fragment;

    public FragmentTransitionRunnable(Fragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Fragment fragment = this.fragment;
                fragment.startPostponedEnterTransition();
                return;
            default:
                Fragment fragment2 = this.fragment;
                FragmentAccess.callStartTransitionListener(fragment2, false);
                return;
        }
    }
}
