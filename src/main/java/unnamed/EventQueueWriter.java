package unnamed;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

public final class EventQueueWriter extends LruCache {
   public EventQueueWriter(long maxSize) {
      super(maxSize);
   }

   // Returns the evicted key to the shared pool for reuse
   @Override
   protected final void onItemEvicted(Object key, Object value) {
      MessagePool message = (MessagePool) key;
      ArrayDeque queue = MessagePool.POOL;
      // POOL is shared, so every access must lock on it.
      synchronized (queue) {
         queue.offer(message);
      }
   }
}
