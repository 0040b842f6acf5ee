/*
 * Handles Handler messages for one of three targets selected by kind. Each kind treats msg.what
 * and msg.obj differently, and returns true only where it reports the message as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;

public final class MessageHandler implements Handler.Callback {
    public final Object target;
    public final byte kind;

    /**
     * 创建消息处理程序
     *
     * @param target 目标
     * @param kind   种类
     */
    public MessageHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                MessageProcessor processor = (MessageProcessor) this.target;
                int msgWhat = msg.what;
                if (msgWhat == 1) {
                    // what 1 goes to process and returns true. what 2 goes to the receiver and
                    // returns false, as does any other what.
                    processor.process((PendingMessage) msg.obj);
                } else {
                    if (msgWhat == 2) {
                        PendingMessage state = (PendingMessage) msg.obj;
                        processor.receiver.receive(state);
                    }
                    return false;
                }
                return true;
            case 1:
                MutableRef ref = (MutableRef) this.target;
                int what = msg.what;
                if (what == 0) {
                    if (msg.obj == null) {
                        synchronized (ref.lock) {
                            throw null;
                        }
                    } else {
                        // A non-null obj on what 0 triggers ResultHelper.flush. Kind 1 returns
                        // false in every case.
                        ResultHelper.flush();
                    }
                }
                return false;
            default:
                SubsamplingScaleImageView2 imageView = (SubsamplingScaleImageView2) this.target;
                // Only what 1 acts here, but this kind returns true for every message.
                if (msg.what == 1) {
                    View.OnLongClickListener onLongClickListener = imageView.i0;
                    if (onLongClickListener != null) {
                        // K is reset to 0 before the listener runs. attach and detach wrap
                        // performLongClick, so the helper is only attached for the duration of
                        // that call.
                        imageView.K = 0;
                        LongClickHelper.attach(imageView, onLongClickListener);
                        imageView.performLongClick();
                        LongClickHelper.detach(imageView);
                    }
                }
                return true;
        }
    }
}
