package unnamed;

import com.hyphenate.easeui.feature.thread.fragment.ChatUIKitThreadListFragment;

/**
 * Forwards both refresh-layout callbacks to the fragment: b goes to its m handler and d to its j
 * handler.
 */
public final class ThreadListListener implements dj1, vi1 {
    public final ChatUIKitThreadListFragment fragment;

    public ThreadListListener(ChatUIKitThreadListFragment chatUIKitThreadListFragment) {
        this.fragment = chatUIKitThreadListFragment;
    }

    @Override
    public void b(k02 refreshLayout) {
        ChatUIKitThreadListFragment.m(this.fragment, refreshLayout);
    }

    @Override
    public void d(k02 refreshLayout) {
        ChatUIKitThreadListFragment.j(this.fragment, refreshLayout);
    }
}
