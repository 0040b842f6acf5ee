/*
 * Kind 1 handles membership and mutation against the SmallSortedMap by comparing whole entries.
 * Kind 0 supplies only its iterator and size, and leaves the rest to AbstractSet.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view over a backing map. Kind 1 writes through to a SmallSortedMap. Kind 0 reads an ArrayMap and
 * keeps AbstractSet's defaults for add, remove, contains and clear.
 */
public class MapEntrySet extends AbstractSet {
   public final byte kind;
   public final Map map;

   public MapEntrySet(Map map, byte kind) {
      this.kind = kind;
      this.map = map;
   }

   @Override
   public boolean add(Object o) {
      switch (this.kind) {
         case 1: {
            Map.Entry entry = (Map.Entry) o;
            // Adds when the exact key-value pair is absent, so an existing key with another value
            // is overwritten: add(a=2) on {a=1} replaces the value and returns true.
            if (!this.contains(entry)) {
               ((SmallSortedMap) this.map).putComparable((Comparable) entry.getKey(), entry.getValue());
               return true;
            }

            return false;
         }
         default:
            return super.add(o);
      }
   }

   @Override
   public void clear() {
      switch (this.kind) {
         case 1:
            ((SmallSortedMap) this.map).clear();
            return;
         default:
            super.clear();
            return;
      }
   }

   @Override
   public boolean contains(Object o) {
      switch (this.kind) {
         case 1: {
            Map.Entry entry = (Map.Entry) o;
            Object obj = ((SmallSortedMap) this.map).get(entry.getKey());
            Object v = entry.getValue();
            // Values match by identity or equals. An entry with a null value also matches a key
            // the map lacks, since get returns null.
            return obj == v || obj != null && obj.equals(v);
         }
         default:
            return super.contains(o);
      }
   }

   @Override
   public Iterator iterator() {
      switch (this.kind) {
         case 0:
            // For kind 0, AbstractSet's contains and remove walk this iterator.
            return new MapEntryIterator((ArrayMap) this.map);
         default:
            return new SmallSortedMapEntryIterator((SmallSortedMap) this.map);
      }
   }

   @Override
   public boolean remove(Object o) {
      switch (this.kind) {
         case 1: {
            Map.Entry entry = (Map.Entry) o;
            // Removes the key only when its value matches too; remove(a=2) on {a=1} returns false
            // and leaves the map unchanged.
            if (this.contains(entry)) {
               ((SmallSortedMap) this.map).remove(entry.getKey());
               return true;
            }

            return false;
         }
         default:
            return super.remove(o);
      }
   }

   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            // Kind 0 takes its size from the map's size(), not from iteration.
            return ((ArrayMap) this.map).size();
         default:
            return ((SmallSortedMap) this.map).size();
      }
   }
}
