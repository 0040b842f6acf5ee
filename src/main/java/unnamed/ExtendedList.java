package unnamed;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A List that also carries the KMappedMarker type and adds no methods of its own.
 */
public interface ExtendedList extends List, KMappedMarker {

}
