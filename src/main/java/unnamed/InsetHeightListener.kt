/*
 * One mode-keyed object acts as a window insets listener, a menu click listener and the
 * SmartRefreshLayout defaults (initializer, header creator and footer creator). Only
 * onApplyWindowInsets reads mode; the other methods give the same result for every mode. The
 * companion holds prebuilt instances and throw helpers. Each helper builds its message by
 * appending its arguments to a prefix, then throws, so it never returns normally despite its Unit
 * type.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import com.yalantis.ucrop.UCropActivity
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InvalidObjectException
import java.util.NoSuchElementException

/**
 * A window insets listener whose mode byte picks the behaviour, and (companion) the throw helpers
 * that many callers share.
 */
class InsetHeightListener(val mode: Byte) : OnApplyWindowInsetsListener, MenuClickListener,
    DefaultRefreshInitializer, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {

    /**
     * Mode 4, run on every new SmartRefreshLayout (SmartRefreshInitializer): the library defaults
     * stay; screens set load-more and the rest themselves.
     */
    override fun initialize(context: Context, layout: RefreshLayout) {
    }

    /**
     * Mode 5: the default pull-down header of every SmartRefreshLayout.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
        TacRefreshHeader(context)

    /**
     * Mode 6: the default load-more footer of every SmartRefreshLayout.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter =
        LoadMoreFooterView(context)

    /**
     * Always false, whatever the mode.
     */
    fun isSkipped(): Boolean = false

    /**
     * Modes 10 and 11 set the view height to the status bar inset; mode 10 first hides the status
     * bar background. Other modes pad the view by the system bars (UCropActivity.n).
     */
    override fun onApplyWindowInsets(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat = when (mode) {
        // The insets come back unconsumed, so children still receive them. For example, a top
        // inset of 63 px makes the view 63 px tall.
        10.toByte() -> {
            SystemBarUtils.hideStatusBarBackground(view)
            val insetHeight = insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // updateLayoutParams casts the view's existing params and sets them again, so the view
            // must already have layout params; setting them requests a new layout.
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insetHeight
            }
            insetsCompat
        }
        11.toByte() -> {
            val insetHeight = insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insetHeight
            }
            insetsCompat
        }
        else -> {
            // Whatever UCropActivity.n returns becomes this listener's result.
            UCropActivity.n(view, insetsCompat)
        }
    }

    companion object {
        /**
         * As insets listeners, modes 13 to 17 all take the else branch, so all five behave alike
         * through UCropActivity.n.
         */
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

        @JvmStatic
        fun throwIllegalArgument(): Unit = throw IllegalArgumentException()
        /**
         * A binding's missing view: throws NullPointerException with message.
         */
        @JvmStatic
        fun fail(message: String?): Unit = throw NullPointerException(message)
        /**
         * A binding whose root view is missing: throws NullPointerException naming it.
         */
        @JvmStatic
        fun reportMissingView(name: String): Unit = throw NullPointerException("Missing required view with ID: $name")
        /**
         * The message is prefix, value, then a period: a prefix "size " with 3 gives "size 3.".
         */
        @JvmStatic
        @Throws(InvalidObjectException::class)
        fun throwInvalidObject(value: Int, s: String): Unit =
            throw InvalidObjectException(StringBuilder(s).append(value).append('.').toString())
        /**
         * The three parts follow "Thread " with no separators between them; a null argument prints
         * as "null".
         */
        @JvmStatic
        fun throwThreadAssertion(binaryName: Any?, name: Any?, classLoader: Any?): Unit =
            throw AssertionError("Thread " + binaryName.toString() + name.toString() + classLoader.toString())
        /**
         * The three ids are appended to s back to back with no separators; a null id appends
         * "null".
         */
        @JvmStatic
        fun throwIllegalArgumentFormatted(entityId: Any?, uniqueId: Any?, deviceId: Any?, s: String): Unit =
            throw IllegalArgumentException(StringBuilder(s).append(entityId.toString()).append(uniqueId.toString()).append(deviceId.toString()).toString())
        /**
         * A null path is appended as the text "null".
         */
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
         * The value and id follow s with no separator: "id " with 5 and "x" gives "id 5x".
         */
        @JvmStatic
        fun throwIllegalArgumentLong(s: String, content: Long, id: Any?): Unit =
            throw IllegalArgumentException(StringBuilder(s).append(content).append(id).toString())
        /**
         * The given cause is kept as the exception's cause and may be null.
         */
        @JvmStatic
        fun throwRuntimeWithCause(s: String, id: Any?, cause: Throwable?): Unit =
            throw RuntimeException(StringBuilder(s).append(id).toString(), cause)
        /**
         * Appends the index to the caller's builder, changing it, before throwing.
         */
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
        /**
         * Like throwIndexOutOfBounds, this changes the caller's builder before throwing.
         */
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
