package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The factory and creation extras a ViewModelProvider uses by default for an activity or
 * fragment (its own default factory and extras, else plain no-argument creation).
 */
object ViewModelDefaults {

    @JvmStatic
    fun defaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory()

    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
        else CreationExtras.Empty

    /** Same as defaultFactory. */
    @JvmStatic
    fun getViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory = defaultFactory(owner)

    /** Same as defaultFactory. */
    @JvmStatic
    fun getDefaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory = defaultFactory(owner)

    /** Same as defaultFactory. */
    @JvmStatic
    fun factoryOf(owner: ViewModelStoreOwner): ViewModelProvider.Factory = defaultFactory(owner)

    /** Same as defaultExtras. */
    @JvmStatic
    fun getCreationExtras(owner: ViewModelStoreOwner): CreationExtras = defaultExtras(owner)

    /** Same as defaultExtras. */
    @JvmStatic
    fun getDefaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras = defaultExtras(owner)

    /** Same as defaultExtras. */
    @JvmStatic
    fun getDefaultExtras(owner: ViewModelStoreOwner): CreationExtras = defaultExtras(owner)

    /** Same as defaultExtras. */
    @JvmStatic
    fun extrasOf(owner: ViewModelStoreOwner): CreationExtras = defaultExtras(owner)
}
