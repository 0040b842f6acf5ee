/*
 * Set view over a map, chosen by type: 0 is the entry set and 1 the key set of a ChainedMap, and
 * both read its size and table directly. Any other type is a key set over any ReadOnlyMap, taking
 * its keys from the map's entries view. Types 0 and 1 require a ChainedMap and fail the cast
 * otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSetBase {
   public final byte type;
   public final ReadOnlyMap map;


   public MapViewSet(ReadOnlyMap map, byte type) {
      super(0);
      this.type = type;
      this.map = map;
   }

   @Override
   public final boolean contains(Object element) {
      byte type = this.type;
      ReadOnlyMap map = this.map;
      switch(type) {
      case 0:
         // Anything that is not a Map.Entry is never contained. When get yields null, the entry
         // matches only if its value is null and the key is present. Example: for a map {a=null},
         // entry (a, null) is contained and (b, null) is not.
         if(element instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)element;
            ChainedMap chainedMap = (ChainedMap)map;
            Object value = chainedMap.get(entry.getKey());
            if(value != null) {
               return value.equals(entry.getValue());
            }

            if(entry.getValue() == null && chainedMap.containsKey(entry.getKey())) {
               return true;
            }
         }

         return false;
      case 1:
         return ((ChainedMap)map).containsKey(element);
      default:
         return map.containsKey(element);
      }
   }

   @Override
   public final int getSize() {
      ReadOnlyMap map = this.map;
      byte type = this.type;
      int size;
      if(type != 0) {
         if(type != 1) {
            size = map.count();
         } else {
            size = ((ChainedMap)map).size;
         }
      } else {
         size = ((ChainedMap)map).size;
      }

      return size;
   }

   @Override
   public final Iterator iterator() {
      byte type = this.type;
      ReadOnlyMap map = this.map;
      switch(type) {
      case 0: {
         NodeTable table = ((ChainedMap)map).table;
         // Each iterator() call builds a fresh node array. The entry view passes byte 0 to
         // PairIterator and the key view passes byte 1.
         IteratorNode[] nodes = new IteratorNode[8];

         for(int i = 0; i < 8; ++i) {
            nodes[i] = new PairIterator((byte)0);
         }

         return new TableIterator(table, nodes);
      }
      case 1: {
         NodeTable table = ((ChainedMap)map).table;
         IteratorNode[] nodes = new IteratorNode[8];

         for(int i = 0; i < 8; ++i) {
            nodes[i] = new PairIterator((byte)1);
         }

         return new TableIterator(table, nodes);
      }
      default: {
         // map.entries() must return a MapViewSet; its iterator is wrapped by a MapEntryIterator
         // with byte 0.
         Iterator entries = ((MapViewSet)map.entries()).iterator();
         return new MapEntryIterator(entries, (byte)0);
      }
      }
   }
}
