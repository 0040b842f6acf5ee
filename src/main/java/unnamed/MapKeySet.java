/*
 * Exposes the keys of an ArrayMap as a Set that reads and writes straight through to the map and
 * copies no keys. Lookups, bulk removals and iteration are forwarded to the map's own key methods
 * or to a CollectionIterator in mode 0. The array methods and hashCode walk the map by index with
 * keyAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Live key view of an ArrayMap. Removal and clear write through to the map. Adding is
 * unsupported because a key alone carries no value.
 */
public final class MapKeySet implements Set {

   public MapKeySet(ArrayMap map) {
      this.map = map;
   }

   public final ArrayMap map;


   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      map.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return map.containsKey(element);
   }

   @Override
   public final boolean containsAll(Collection elements) {
      return map.containsAllKeys(elements);
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (other instanceof Set) {
            boolean sameKeys;
            try {
               // Sizes are compared first, so a map holding keys a, b and c does not equal the set
               // {a, b}, even though it contains both of that set's elements.
               sameKeys = map.size() == ((Set)other).size() && map.containsAllKeys((Collection)other);
            } catch (ClassCastException | NullPointerException e) {
               return false;
            }

            if (sameKeys) {
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      ArrayMap base = map;
      int index = base.size() - 1;

      int hash;
      Object key;
      // Sums the key hash codes, with a null key counting as 0, so equal sets hash alike; for
      // example, keys "a" and "b" give 97 + 98 = 195.
      for(hash = 0; index >= 0; index += -1) {
         key = base.keyAt(index);
         hash += key == null ? 0 : key.hashCode();
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      return map.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new CollectionIterator(map, (byte) 0);
   }

   @Override
   public final boolean remove(Object element) {
      ArrayMap base = map;
      // A negative index means the key is absent, so nothing is removed and false is returned.
      int index = base.indexOfKey(element);
      if (index >= 0) {
         base.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection elements) {
      return map.removeAllKeys(elements);
   }

   @Override
   public final boolean retainAll(Collection elements) {
      return map.retainAllKeys(elements);
   }

   @Override
   public final int size() {
      return map.size();
   }

   @Override
   public final Object[] toArray() {
      ArrayMap base = map;
      int count = base.size();
      Object[] result = new Object[count];

      for(int i = 0; i < count; ++i) {
         result[i] = base.keyAt(i);
      }

      return result;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      ArrayMap base = map;
      int count = base.size();
      Object[] result = array;
      // An array that is too small is replaced by a new one of the same component type and exact
      // size; otherwise the caller's array is filled in place.
      if (array.length < count) {
         result = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
      }

      for(int i = 0; i < count; ++i) {
         result[i] = base.keyAt(i);
      }

      // Only the slot right after the last key is nulled; for example, 2 keys in a length-5 array
      // set index 2 to null and leave indexes 3 and 4 unchanged.
      if (result.length > count) {
         result[count] = null;
      }

      return result;
   }
}
