package unnamed

import android.view.View
import android.view.ViewGroup

class ViewAttachAction(private val receiver: ProducerScope2, private val view: View) {
    suspend fun run() {
        // The view is attached before any children are walked.
        receiver.attachTo(view)

        // Only a ViewGroup has children, so a plain View stops after attaching.
        if (view is ViewGroup) {
            receiver.collectHierarchy(ViewHierarchyIterator(ViewGroupIterator(view)))
        }
    }
}
