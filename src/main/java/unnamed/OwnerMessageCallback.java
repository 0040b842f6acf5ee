/*
 * Handler callback that forwards a queued page-selection message to the owner dialog's adapter
 * helper, using arg1 as the position and obj as the ViewHolder.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

public final class OwnerMessageCallback implements Handler.Callback {

    public final ImViewerDialogFragment owner;

    public OwnerMessageCallback(ImViewerDialogFragment imViewerDialogFragment) {
        owner = imViewerDialogFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        message.getClass();
        // Drops any other queued messages with the same what, so a burst of selections is handled
        // only once.
        message.getTarget().removeMessages(message.what);
        DialogListenerB helper = owner.getAdapterHelper();
        int i = message.arg1;
        Object obj = message.obj;
        obj.getClass();
        helper.onPageSelected((RecyclerView.ViewHolder) obj, i);
        return true;
    }
}
