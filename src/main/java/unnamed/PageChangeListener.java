/*
 * Forwards ViewPager2 page changes to the viewer dialog, which owns the adapter helper, the
 * Handler and the message code. On a selection it resolves the page's view holder. It then either
 * hands the holder to the adapter helper at once or, on the first selection after setup, posts it
 * to the handler with a 300 ms delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.tac.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImViewerDialogFragment host;

    public PageChangeListener(ImViewerDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        ImViewerDialogFragment stateApi = this.host;
        stateApi.getAdapterHelper();
    }

    @Override
    public final void onPageScrolled(int p, float f, int pp) {
        ImViewerDialogFragment stateApi = this.host;
        stateApi.getAdapterHelper();
    }

    @Override
    public final void onPageSelected(int p) {
        ImViewerDialogFragment stateApi = this.host;
        byte b = stateApi.getHostState();
        Handler handler = stateApi.getViewerHandler();
        // Position p becomes the photo id of the p-th snapshot item, and the view is then found by
        // that id, not by position.
        long pageId = stateApi.getViewerState().repository.snapshot().get(p).photoId;
        MultiRoleHolder binding = stateApi.binding;
        View itemView = ImageViewerUtils.findViewByItemId((ViewPager2) binding.quaternary, pageId);
        RecyclerView.ViewHolder holder = null;
        Object tag;
        if (itemView != null) {
            tag = itemView.getTag(R.id.viewer_adapter_item_holder);
        } else {
            tag = null;
        }
        if (tag instanceof RecyclerView.ViewHolder) {
            holder = (RecyclerView.ViewHolder) tag;
        }
        // A missing holder means the page view is not attached or carries no holder tag, so
        // nothing is dispatched.
        if (holder == null) {
            return;
        }
        // Removing before posting leaves at most one pending message of code b, and clearing the
        // flag sends later selections down the direct path.
        if (stateApi.getInitialized()) {
            stateApi.setInitialized(false);
            handler.removeMessages(b);
            handler.sendMessageDelayed(Message.obtain(handler, b, p, 0, holder), 300L);
            return;
        }
        // Cancels any still-pending delayed message so it cannot fire after this direct dispatch.
        handler.removeMessages(b);
        stateApi.getAdapterHelper().onPageSelected(holder, p);
    }
}
