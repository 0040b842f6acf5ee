/*
 * Supplies values from a fragment on demand, one kind per mode. Mode 0 builds a
 * LoadingDialogController and hands it two more providers for the same fragment. Mode 1 returns
 * the fragment's child fragment manager, and any other mode returns whether the fragment is added
 * and still has a view. Each call of invoke reads the fragment afresh.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class FragmentLazyProvider implements Function0 {
    public final byte mode;
    public final BaseViewBindingFragment fragment;

    public FragmentLazyProvider(BaseViewBindingFragment baseViewBindingFragment, byte b) {
        this.mode = b;
        this.fragment = baseViewBindingFragment;
    }

    @Override
    public final Object invoke() {
        BaseViewBindingFragment baseViewBindingFragment = fragment;
        switch (mode) {
            case 0: {
                return new LoadingDialogController(new FragmentLazyProvider(baseViewBindingFragment, (byte) 1), new FragmentLazyProvider(baseViewBindingFragment, (byte) 2));
            }
            case 1: {
                FragmentManager childFragmentManager = baseViewBindingFragment.getChildFragmentManager();
                childFragmentManager.getClass();
                return childFragmentManager;
            }
            default: {
                boolean z = false;
                if (baseViewBindingFragment.isAdded() && baseViewBindingFragment.getView() != null) {
                    z = true;
                }
                return z;
            }
        }
    }
}
