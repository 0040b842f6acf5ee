/*
 * Routes a rank list's callbacks to its fragment: loading more calls loadRankData(true), and
 * tapping any item, whatever its position, opens the login screen.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import android.content.Context;

import com.renvenia.tac.ui.login.LoginActivity;

public final class LoginDialogCallbacks implements OnLoadMoreListener, AdapterListener {
    public final CheckInRankSubNotLoginFragment fragment;

    public LoginDialogCallbacks(CheckInRankSubNotLoginFragment checkInRankSubNotLoginFragment) {
        this.fragment = checkInRankSubNotLoginFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout2) {
        fragment.loadRankData(true);
    }

    @Override
    public void onItemClick(int i2) {
        int i3 = LoginActivity.DEFAULT_FLAG;
        // requireContext throws IllegalStateException when the fragment is not attached, so a tap
        // after detach fails here.
        Context context = fragment.requireContext();
        context.getClass();
        AppCallbacks.startLoginActivity(-1, context);
    }
}
