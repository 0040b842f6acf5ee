/*
 * Computes one value from an Android Context, picked by a byte mode fixed at construction, and
 * exposes it as a no-argument function so the instance can be passed wherever a () -> Any? is
 * expected.
 */
package unnamed

import android.content.Context
import android.view.ViewConfiguration
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.Preferences
import com.hyphenate.easeui.common.helper.ChatUIKitNotifier
import java.io.File
import kotlin.properties.ReadOnlyProperty
import okio.Path.Companion.toPath

// [mode] selects which context-derived value [invoke] returns.
class ContextValueProvider(
    private val context: Context,
    private val mode: Byte,
) : () -> Any? {
    /**
     * The store argument is not kept; this form always yields the user account file path.
     */
    constructor(store: UserAccountStore, context: Context) : this(context, 1)
    constructor(context: Context, preferenceHelper: ReadOnlyProperty<Context, DataStore<Preferences>>) : this(context, 6)

    override fun invoke(): Any? =
        when (mode) {
            0.toByte() -> ChatUIKitNotifier.a(context)
            1.toByte() -> context.dataStoreFile("user_account.json").absolutePath.toPath()
            // Four times the scaled touch slop, so a slop of 8 px gives 32.0f; mode 5 and any
            // unknown mode return the same.
            2.toByte() -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
            // Modes 3 and 4 give the cache directory for image sources, created if missing.
            3.toByte() -> safeCacheDir()
            4.toByte() -> safeCacheDir()
            5.toByte() -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
            6.toByte() -> context.dataStoreFile("config.preferences_pb")
            else -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
        }

    private fun safeCacheDir(): File {
        val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
        // The mkdirs result is ignored, so an already existing directory is returned as is.
        cacheDir.mkdirs()
        return cacheDir
    }
}
