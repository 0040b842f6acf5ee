package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Gets view models from a store under a key, creating them with the factory and extras when
 * missing (androidx ViewModelProvider). The class may be given as a KClass, a Class or a class
 * reference of the app (ClassProvider).
 */
class ModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {

    private val provider = ViewModelProvider(store, factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun get(modelClass: Any, key: String): ViewModel {
        val javaClass: Class<*> = when (modelClass) {
            is KClass<*> -> modelClass.java
            is Class<*> -> modelClass
            is ClassProvider -> modelClass.getJavaClass()
            else -> throw IllegalArgumentException("Not a class: $modelClass")
        }
        return provider.get(key, javaClass as Class<ViewModel>)
    }

    /** Same as get. */
    fun getViewModel(modelClass: Any, key: String): ViewModel = get(modelClass, key)
}
