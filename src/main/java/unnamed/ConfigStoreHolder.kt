package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 配置数据存储委托与配置存储实例持有
 */
object ConfigStoreHolder {
    /**
     * One delegate entry, naming the configDataStore getter by its JVM signature.
     */
    @JvmField val configDataStoreDelegates = arrayOf<KProperty<*>>(
        PropertyReference1Impl(ConfigStoreHolder::class.java, "configDataStore",
            "getConfigDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)
    )

    /**
     * SupervisorJob keeps one failed child from cancelling the other work in this IO scope.
     */
    // The first commit does not keep the store's file name; "config" follows the property name.
    @Suppress("UNCHECKED_CAST")
    @JvmField val configStore: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(
        "config",
        null,
        SvgValueScaler(2) as (Context) -> List<DataMigration<Preferences>>,
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
}
