/*
 * Receives load results for an EmojiCompat owner. A failure goes to its onFailure; a success
 * stores the holder, builds a CacheRecord and releases queued callbacks.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class LoaderCallbackAdapter extends ViewUtils {
  public final ConnectionOwner host;

  @Override
  public final void onError(Throwable cause) {
    this.host.emojiCompat.onFailure(cause);
  }

  @Override
  public final void onResult(MultiRoleHolder holder) {
    ConnectionOwner owner = this.host;
    owner.holder = holder;
    // The final CacheRecord argument comes from AndroidIdHelper on SDK 34 and later, and from
    // NetworkUtils below that.
    owner.record = new CacheRecord(owner.holder, this.host.emojiCompat.context, this.host.emojiCompat.options, Build.VERSION.SDK_INT >= 34 ? AndroidIdHelper.getAndroidId() : NetworkUtils.getEmojiSet());
    EmojiCompat emojiCompat = this.host.emojiCompat;
    ArrayList pending = new ArrayList();
    ((ReadWriteLock)emojiCompat.lock).writeLock().lock();

    try {
      emojiCompat.loadState = 1;
      pending.addAll(emojiCompat.pendingCallbacks);
      emojiCompat.pendingCallbacks.clear();
    } finally {
      ((ReadWriteLock)emojiCompat.lock).writeLock().unlock();
    }

    emojiCompat.mainHandler.post(new PendingBatchRunnable(pending, emojiCompat.loadState, null));
  }

  public LoaderCallbackAdapter(ConnectionOwner host) {
    this.host = host;
  }
}
