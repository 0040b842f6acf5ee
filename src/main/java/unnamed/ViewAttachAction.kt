package unnamed

import android.view.View
import android.view.ViewGroup

/** The body of a view's allViews sequence: the view, then every view under it, depth first. */
class ViewAttachAction(private val view: View) {
    // SequenceScope restricts suspension, so the body runs with the scope as its receiver.
    suspend fun SequenceScope<View>.run() {
        // The view is attached before any children are walked.
        yield(view)

        // Only a ViewGroup has children, so a plain View stops after attaching.
        if (view is ViewGroup) {
            @Suppress("UNCHECKED_CAST")
            yieldAll(ViewHierarchyIterator(ViewGroupIterator(view)) as Iterator<View>)
        }
    }
}
