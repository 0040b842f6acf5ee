/*
 * Shows one shared loading dialog fragment through a supplied FragmentManager and hides it again.
 * showLoading counts its calls and acts only on the first call since the count was last reset. It
 * skips showing when loading is disabled, when state is saved or when the fragment is already
 * added. dismissLoading resets the count to zero and dismisses the fragment if it is added.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class LoadingDialogController {
    public final SynchronizedLazy loadingDialog;
    public final Function0 getActivity;
    public final Function0 isLoadingEnabled;
    /**
     * Number of showLoading calls since the last dismissLoading; only the step from 0 to 1 can
     * show the dialog.
     */
    public int showCount;

    public LoadingDialogController(Function0 getActivity, Function0 isLoadingEnabled) {
        this.getActivity = getActivity;
        this.isLoadingEnabled = isLoadingEnabled;
        // The dialog fragment is built on first use of the lazy value.
        this.loadingDialog = new SynchronizedLazy((Function0) LoadingDialogFragment::new, null);
    }

    public final void dismissLoading() {
        // The reset happens even when the fragment is not added, so the next showLoading tries to
        // show the dialog again.
        this.showCount = 0;
        SynchronizedLazy dialogLazy = this.loadingDialog;
        if (((LoadingDialogFragment) dialogLazy.getValue()).isAdded()) {
            // When isStateSaved() returns true, dismissAllowingStateLoss is used instead of dismiss.
            if (!((FragmentManager) this.getActivity.invoke()).isStateSaved()) {
                ((LoadingDialogFragment) dialogLazy.getValue()).dismiss();
            } else {
                ((LoadingDialogFragment) dialogLazy.getValue()).dismissAllowingStateLoss();
            }

        }
    }

    public final void showLoading() {
        int count = ++this.showCount;
        if (count == 1) {
            if (!(Boolean) this.isLoadingEnabled.invoke()) {
                return;
            }

            FragmentManager manager = (FragmentManager) this.getActivity.invoke();
            // Showing a fragment after its state is saved would throw, so the call returns here.
            // The count has already been incremented, so later calls do not retry until
            // dismissLoading resets it.
            if (manager.isStateSaved()) {
                return;
            }

            SynchronizedLazy dialogLazy = this.loadingDialog;
            if (((LoadingDialogFragment) dialogLazy.getValue()).isAdded()) {
                return;
            }

            ((LoadingDialogFragment) dialogLazy.getValue()).show(manager, "base_loading");
        }
    }
}
