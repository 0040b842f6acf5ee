package unnamed;

import java.util.ArrayDeque;

public final class EventQueueWriter extends BoundedLruCache {
   public EventQueueWriter(long maxSize) {
      super(maxSize);
   }

   // Returns the evicted key to the shared pool for reuse
   @Override
   public final void onItemEvicted(Object key, Object value) {
      MessagePool message = (MessagePool) key;
      ArrayDeque queue = MessagePool.QUEUE;
      // QUEUE is shared, so every access must lock on it.
      synchronized (queue) {
         queue.offer(message);
      }
   }
}
