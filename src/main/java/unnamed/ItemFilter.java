/*
 * Single-method predicate over an item paired with a Glide transition view adapter.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

public interface ItemFilter {
   boolean test(Object item, Transition.ViewAdapter argument);
}
