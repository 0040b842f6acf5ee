package unnamed;

import java.util.List;

/**
 * A List that also carries the MappedCollectionMarker type and adds no methods of its own.
 */
public interface ExtendedList extends List, MappedCollectionMarker {

}
