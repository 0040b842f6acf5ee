package unnamed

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
    @JvmField val configDataStoreDelegates = arrayOf<DelegatedProperty>(
        ReceiverlessMethodAdapter(ConfigStoreHolder::class.java, "configDataStore",
            "getConfigDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")
    )

    /**
     * SupervisorJob keeps one failed child from cancelling the other work in this IO scope.
     */
    @JvmField val configStore: PreferenceHelper = PreferenceHelper(
        SvgValueScaler(2),
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    )
}
