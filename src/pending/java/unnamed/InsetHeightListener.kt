package unnamed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.appsflyer.internal.AFe1iSDK
import com.appsflyer.internal.AFf1sSDK
import com.yalantis.ucrop.UCropActivity
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InvalidObjectException
import java.util.NoSuchElementException

/**
 * One instance serves several callback interfaces; the mode byte only changes the window insets
 * behaviour.
 */
class InsetHeightListener(val mode: Byte) : SkipCheck, SkipRule, SkipCondition, WindowInsetsHandler, MenuClickListener, AFe1iSDK {

    /**
     * Always reports not skipped, whatever the mode.
     */
    override fun isSkipped(): Boolean = false

    override fun fetch(uri: Uri): Map<*, *> =
        AFf1sSDK.a(uri)

    /**
     * Modes 10 and 11 set the view height to the height of the insets entry at index 1; mode 10
     * first hides the status bar background. Other modes hand off to UCropActivity.n.
     */
    override fun onApplyWindowInsets(view: View, insetsCompat: InsetsCompat): InsetsCompat? = when (mode) {
        10.toByte() -> {
            SystemBarUtils.hideStatusBarBackground(view)
            val insetHeight = insetsCompat.insets.get(1).height
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insetHeight
            }
            insetsCompat
        }
        11.toByte() -> {
            val insetHeight = insetsCompat.insets.get(1).height
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insetHeight
            }
            insetsCompat
        }
        else -> {
            UCropActivity.n(view, insetsCompat)
        }
    }

    /**
     * These shared instances use modes 13 to 17, so their insets calls all take the else branch.
     */
    companion object {
        @JvmField
        val FIXED_HEIGHT_LISTENER = InsetHeightListener(13.toByte())
        @JvmField
        val FIXED_HEIGHT_COMPAT_LISTENER = InsetHeightListener(14.toByte())
        @JvmField
        val PADDING_LISTENER = InsetHeightListener(15.toByte())
        @JvmField
        val MARGIN_LISTENER = InsetHeightListener(16.toByte())
        @JvmField
        val SCROLL_LISTENER = InsetHeightListener(17.toByte())

        /**
         * Every helper below always throws and never returns normally, despite the Unit return
         * type.
         */
        @JvmStatic
        fun throwIllegalArgument(): Unit = throw IllegalArgumentException()
        @JvmStatic
        @Throws(InvalidObjectException::class)
        fun throwInvalidObject(value: Int, s: String): Unit =
            throw InvalidObjectException(StringBuilder(s).append(value).append('.').toString())
        @JvmStatic
        fun throwThreadAssertion(binaryName: Any?, name: Any?, classLoader: Any?): Unit =
            throw AssertionError("Thread " + binaryName.toString() + name.toString() + classLoader.toString())
        @JvmStatic
        fun throwIllegalArgumentFormatted(entityId: Any?, uniqueId: Any?, deviceId: Any?, s: String): Unit =
            throw IllegalArgumentException(StringBuilder(s).append(entityId.toString()).append(uniqueId.toString()).append(deviceId.toString()).toString())
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun throwFileNotFound(path: Any?, s: String): Unit =
            throw FileNotFoundException(StringBuilder(s).append(path).toString())
        /**
         * Appends to the caller's builder, so that builder is changed before the throw.
         */
        @JvmStatic
        fun throwIllegalStateBuilder(packageName: Any?, builder: StringBuilder): Unit =
            throw IllegalStateException(builder.append(packageName).toString())
        @JvmStatic
        fun throwIllegalState(s: String?): Unit =
            throw IllegalStateException(s)
        /**
         * Parts are joined with no separator: "x", 5 and 7 give "x57".
         */
        @JvmStatic
        fun throwIllegalArgumentLong(s: String, content: Long, id: Any?): Unit =
            throw IllegalArgumentException(StringBuilder(s).append(content).append(id).toString())
        @JvmStatic
        fun throwRuntimeWithCause(s: String, id: Any?, cause: Throwable?): Unit =
            throw RuntimeException(StringBuilder(s).append(id).toString(), cause)
        @JvmStatic
        fun throwIndexOutOfBounds(builder: StringBuilder, index: Int): Unit =
            throw IndexOutOfBoundsException(builder.append(index).toString())
        @JvmStatic
        fun throwNoSuchElement(): Unit = throw NoSuchElementException()
        @JvmStatic
        fun throwIOExceptionUnchecked(path: Any?, s: String): Unit =
            throw IOException(StringBuilder(s).append(path.toString()).toString())
        @JvmStatic
        fun throwNullPointer(pluginName: String?): Unit =
            throw NullPointerException(pluginName)
        @JvmStatic
        fun throwIllegalArgumentBuilder(builder: StringBuilder, index: Int): Unit =
            throw IllegalArgumentException(builder.append(index).toString())
        @JvmStatic
        fun throwAssertion(): Unit = throw AssertionError()
        @JvmStatic
        fun throwIllegalArgumentWithValue(pluginName: Any?, s: String): Unit =
            throw IllegalArgumentException(StringBuilder(s).append(pluginName.toString()).toString())
        @JvmStatic
        fun throwRuntime(s: String?): Unit =
            throw RuntimeException(s)
    }
}
