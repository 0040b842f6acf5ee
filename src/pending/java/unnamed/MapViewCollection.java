/*
 * Live collection view over a map, picked by kind. Kind 0 shows a MapSource's entries, kind 1 its
 * keys, and kind 2 a MapBuilder's keys. Queries, removal and clearing go straight to the backing
 * map, so a change on either side shows on the other. add always throws. For kind 2, removeAll and
 * retainAll call the builder's checkMutable before the base bulk operation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapViewCollection extends BaseCollection {

	public final byte kind;
	public final Object source;

	public MapViewCollection(Object source, byte kind) {
		super(0);
        this.kind = kind;
		this.source = source;
	}

	@Override
	public final boolean add(Object data) {
		// Every kind throws, so elements enter only through the backing map.
		switch (kind) {
			case 0:
				Map.Entry entry = (Map.Entry) data;
				throw new UnsupportedOperationException();
			case 1:
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public boolean addAll(Collection c) {
		switch (kind) {
			case 2:
				c.getClass();
				throw new UnsupportedOperationException();
			default:
				return super.addAll(c);
		}
	}

	@Override
	public final void clear() {
		byte kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				((MapSource) source).clear();
				return;
			case 1:
				((MapSource) source).clear();
				return;
			default:
				((MapBuilder) source).clear();
		}
	}

	@Override
	public final boolean contains(Object element) {
		byte kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				// An entry matches only when its key is present with an equal value. A null value
				// counts only if the key is actually mapped: a map holding k=null contains the
				// entry k=null, but an empty map does not.
				if (element instanceof Map.Entry) {
					Map.Entry entry = (Map.Entry) element;
					MapSource map = (MapSource) source;
					Object value = map.get(entry.getKey());
					if (value != null) {
						return value.equals(entry.getValue());
					}
					if (entry.getValue() == null && map.containsKey(entry.getKey())) {
						return true;
					}
				}
				return false;
			case 1:
				return ((MapSource) source).containsKey(element);
			default:
				return ((MapBuilder) source).containsKey(element);
		}
	}

	@Override
	public final int getSize() {
		byte kind = this.kind;
		Object source = this.source;
		switch (kind) {
			case 0:
				return ((MapSource) source).size();
			case 1:
				return ((MapSource) source).size();
			default:
				// Kinds 0 and 1 call size(), while the builder's size field is read directly.
				return ((MapBuilder) source).size;
		}
	}

	@Override
	public boolean isEmpty() {
		switch (kind) {
			case 2:
				return ((MapBuilder) source).isEmpty();
			default:
				return super.isEmpty();
		}
	}

	@Override
	public final Iterator iterator() {
		byte kind = this.kind;
		Object source = this.source;
		Iterator iterator;
		switch (kind) {
			case 0:
				iterator = new MapEntryIterator((MapSource) source);
				return iterator;
			case 1:
				// Eight new PairIterator nodes of kind 1 are made on every iterator() call and
				// handed to MapIterator.
				NodeIterator[] nodes = new NodeIterator[8];
				for (int i = 0; i < 8; i++) {
					nodes[i] = new PairIterator((byte) 1);
				}
				iterator = new MapIterator((MapSource) source, nodes);
				return iterator;
			default:
				iterator = new PagedIterator((MapBuilder) source, (byte) 1);
				return iterator;
		}
	}

	@Override
	public final boolean remove(Object element) {
		byte kind = this.kind;
		boolean rem = false;
		Object source = this.source;
		switch (kind) {
			case 0:
				if (element instanceof Map.Entry) {
					// The two-argument remove drops the entry only when both key and value match.
					rem = ((MapSource) source).remove(((Map.Entry) element).getKey(), (
						(Map.Entry) element).getValue());
				}
				return rem;
			case 1:
				// containsKey is checked first, so the result shows whether the key was mapped,
				// even to null, without relying on remove's return value.
				if (((MapSource) source).containsKey(element)) {
					((MapSource) source).remove(element);
					rem = true;
				}
				return rem;
			default:
				MapBuilder builder = (MapBuilder) source;
				// checkMutable runs before the lookup, so its check applies even when the key is
				// absent.
				builder.checkMutable();
				int index = builder.indexOfKey(element);
				// A negative index means the key is absent; the builder stays unchanged and false
				// is returned.
				if (index < 0) {
					rem = false;
				} else {
					builder.removeEntryAt(index);
					rem = true;
				}
				return rem;
		}
	}

	@Override
	public boolean removeAll(Collection c) {
		switch (kind) {
			case 2:
				// For kind 2, c must be non-null and the builder's mutability check runs before
				// the base removal.
				c.getClass();
				((MapBuilder) source).checkMutable();
				return super.removeAll(c);
			default:
				return super.removeAll(c);
		}
	}

	@Override
	public boolean retainAll(Collection c) {
		switch (kind) {
			case 2:
				c.getClass();
				((MapBuilder) source).checkMutable();
				return super.retainAll(c);
			default:
				return super.retainAll(c);
		}
	}

}
