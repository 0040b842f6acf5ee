/*
 * Click listener that passes the stored group select-contact binding and the tapped view to one of
 * two static handlers: ChatUIKitSearchUserAdapter.ChatUIKitSearchUserHolder.b in mode 0 and
 * ChatUIKitSelectContactViewHolder.a in any other mode.
 */
package unnamed;

import android.view.View;

import com.hyphenate.easeui.databinding.UikitLayoutGroupSelectContactBinding;
import com.hyphenate.easeui.feature.group.viewholders.ChatUIKitSelectContactViewHolder;
import com.hyphenate.easeui.feature.search.adapter.ChatUIKitSearchUserAdapter;

public final class SelectContactClickListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 for the search-user holder, any other value for the select-contact
     * holder.
     */
    public final byte mode;
    public final UikitLayoutGroupSelectContactBinding binding;

    public SelectContactClickListener(UikitLayoutGroupSelectContactBinding binding, byte mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        UikitLayoutGroupSelectContactBinding binding = this.binding;
        switch (mode) {
            case 0:
                ChatUIKitSearchUserAdapter.ChatUIKitSearchUserHolder.b(binding, v);
                return;
            default:
                ChatUIKitSelectContactViewHolder.a(binding, v);
                return;
        }
    }
}
