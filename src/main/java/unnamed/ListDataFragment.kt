package unnamed

import androidx.fragment.app.Fragment

/**
 * A fragment showing one list (ListDataBinding.listView); DispatchRunnable2 kind 22 hands it its
 * items. binding is null while the fragment has no view.
 */
abstract class ListDataFragment : Fragment() {
    var binding: ListDataBinding? = null
}
