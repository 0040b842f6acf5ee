package unnamed

import android.content.Context
import android.view.ViewConfiguration
import coil.decode.ImageSources
import com.hyphenate.easeui.common.helper.ChatUIKitNotifier
import okio.Path.Companion.toPath

// [mode] selects which context-derived value [invoke] returns.
class ContextValueProvider(
    private val context: Context,
    private val mode: Byte,
) : () -> Any? {
    /**
     * The secondary constructors fix mode 1 and mode 6, and their extra argument is not kept.
     */
    constructor(store: UserAccountStore, context: Context) : this(context, 1)
    constructor(context: Context, preferenceHelper: PreferenceHelper) : this(context, 6)

    override fun invoke(): Any? =
        when (mode) {
            0.toByte() -> ChatUIKitNotifier.a(context)
            // Mode 1 turns the file's absolute path into an okio Path.
            1.toByte() -> AppFiles.dataStoreFile(context, "user_account.json").absolutePath.toPath()
            // Modes 2, 5 and any unlisted mode return four times the touch slop as a Float, e.g. a
            // slop of 8 px gives 32.0.
            2.toByte() -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
            3.toByte() -> ImageSources.a(context)
            4.toByte() -> ImageSources.b(context)
            5.toByte() -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
            6.toByte() -> AppFiles.dataStoreFile(context, "config.preferences_pb")
            else -> ViewConfiguration.get(context).scaledTouchSlop * 4.0f
        }
}
