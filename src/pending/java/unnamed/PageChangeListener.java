package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.tac.R;

public final class PageChangeListener extends PageChangeCallback {
    public final ComboPaperLauncher host;

    public PageChangeListener(ComboPaperLauncher host) {
        this.host = host;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        ComboPaperLauncher stateApi = this.host;
        stateApi.getAdapterHelper();
    }

    @Override
    public final void onPageScrolled(int p, float f, int pp) {
        ComboPaperLauncher stateApi = this.host;
        stateApi.getAdapterHelper();
    }

    @Override
    public final void onPageSelected(int p) {
        ComboPaperLauncher stateApi = this.host;
        byte b = stateApi.messageWhat;
        LazyValue handlerLazy = stateApi.handlerLazy;
        // p must index the current page list. A list out of step with the pager throws
        // IndexOutOfBoundsException.
        long pageId = ((ImageViewerPhoto) ((ViewerState) stateApi.stateLazy.getValue()).pageSource.getPages().get(p)).photoId;
        BindingHolder binding = stateApi.binding;
        View itemView = CloseUtils.findViewByItemId((ViewPager2) binding.quaternary, pageId);
        androidx.recyclerview.widget.q holder = null;
        Object tag;
        if (itemView != null) {
            tag = itemView.getTag(R.id.viewer_adapter_item_holder);
        } else {
            tag = null;
        }
        if (tag instanceof androidx.recyclerview.widget.q) {
            holder = (androidx.recyclerview.widget.q) tag;
        }
        // If the selected page's view is not attached yet, or carries no holder tag, the selection
        // is dropped.
        if (holder == null) {
            return;
        }
        // The first selection after initialization is deferred 300 ms as a message carrying
        // position and holder. Removing first keeps at most one such message pending.
        if (stateApi.initialized) {
            stateApi.initialized = false;
            ((Handler) handlerLazy.getValue()).removeMessages(b);
            ((Handler) handlerLazy.getValue()).sendMessageDelayed(Message.obtain((Handler) handlerLazy.getValue(), b, p, 0, holder), 300L);
            return;
        }
        ((Handler) handlerLazy.getValue()).removeMessages(b);
        stateApi.getAdapterHelper().onPageSelected(holder, p);
    }
}
