package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Looks up an owner's [HandlesHolder] (lifecycle's internal savedStateHandlesVM, written out). */
object ValueMapper {
    private const val KEY = "androidx.lifecycle.internal.SavedStateHandlesVM"

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HandlesHolder() as T
    }

    /** The owner's holder, made on the first call and the same one after. */
    @JvmStatic
    fun fromSource(owner: ViewModelStoreOwner): HandlesHolder =
        ViewModelProvider(owner, factory)[KEY, HandlesHolder::class.java]
}
