/*
 * A grab bag of static helpers that share one object's state. It enriches file IOExceptions and
 * checks arguments and nulls. It loads a root CA store once per process with double-checked
 * locking. It resolves motion easing theme attributes into interpolators, maps primitive classes
 * to wrappers and packs durations into a shifted long. The snapshot list helpers share LOCK:
 * mutateList reads a record's modification count under it and later commits through attemptUpdate,
 * which takes LOCK again, so concurrent writers retry rather than overwrite each other.
 */
package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.appcompat.content.res.AppCompatResources
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object Checks {

    // The image viewer's setup. ViewBindingHolder.showFragmentDialog publishes it before the dialog
    // is shown (ImViewerDialogFragment takes no arguments), and the fragment's onDestroyView
    // clears it. itemQueue holds an ItemQueue, dialogAction a DialogAction and dialogListener a
    // DialogListenerB.
    @JvmField
    var showing: Boolean = false
    @JvmField
    var dialogData: DialogData? = null
    @JvmField
    var itemQueue: Any? = null
    @JvmField
    var dialogAction: Any? = null
    @JvmField
    var itemActionListener: ItemActionListener? = null
    @JvmField
    var dialogListener: Any? = null
    @JvmField
    var viewProvider: ViewProvider? = null

    /** Names of the built-in motion easing types. */
    @JvmField
    val easingTypes = arrayOf("standard", "accelerate", "decelerate", "linear")

    /**
     * The message gets the canonical path and free space, for example "Inoperable file:
     * canonical[/data/x] freeSpace[0]". If resolving the canonical path throws, a fixed note is
     * appended instead. The original exception is always kept as the cause.
     */
    fun fileMetadataException(file: File, e: IOException): IOException {
        val builder = StringBuilder("Inoperable file:")
        try {
            builder.append(" canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace + "]")
        } catch (e1: IOException) {
            builder.append(" failed to attach additional metadata")
        }
        val message = builder.toString()
        return IOException(message, e)
    }

    fun inoperableFileException(file: File, e: IOException): IOException {
        // A file with no parent goes straight to the metadata exception.
        val parentFile = file.parentFile ?: return fileMetadataException(file, e)
        // Every branch currently produces the same exception.
        if (parentFile.exists()) {
            if (parentFile.isFile) {
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return fileMetadataException(file, e)
                    }
                    return fileMetadataException(file, e)
                }
                if (parentFile.canWrite()) {
                    return fileMetadataException(file, e)
                }
                return fileMetadataException(file, e)
            }
            if (parentFile.canRead()) {
                if (parentFile.canWrite()) {
                    return fileMetadataException(file, e)
                }
                return fileMetadataException(file, e)
            }
            if (parentFile.canWrite()) {
                return fileMetadataException(file, e)
            }
            return fileMetadataException(file, e)
        }
        return fileMetadataException(file, e)
    }

    fun hasRequestBody(method: String?): Boolean {
        // Only these five method names count as carrying a body. A null or lower-case name such as
        // "post" returns false.
        return "POST" == method || "PUT" == method || "PATCH" == method || "PROPPATCH" == method || "REPORT" == method
    }

    fun checkState(message: String, condition: Boolean) {
        // A true condition returns at once; otherwise an IllegalArgumentException carries the message.
        if (condition) return
        ThrowHelper.throwIllegalArgument(message)
    }

    @JvmStatic
    fun checkNotNull(value: Any?) {
        checkNotNull(value, "Argument must not be null")
    }

    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value != null) return
        ThrowHelper.throwNullPointer(message)
    }

    /** Values are stored shifted left by one bit; a set low bit marks milliseconds. */
    fun encodeDuration(value: Long): Long = value shl 1 or 1L

    @JvmStatic
    fun loadDrawable(resId: Int, context: Context): Drawable? {
        return DrawableManager.get().getDrawable(resId, context)
    }

    fun parseControlPoint(sArray: Array<String>, n: Int): Float {
        // A non-numeric entry fails in toFloat. A numeric one outside [0, 1], such as "1.2", is
        // rejected by the range check.
        val control = sArray[n].toFloat()
        if (control < 0.0f || control > 1.0f) {
            throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $control")
        }
        return control
    }

    fun Bundle.getRequiredBundle(key: String): Bundle? {
        val bundle: Bundle? = getBundle(key)
        if (bundle != null) return bundle
        ThrowHelper.throwIllegalArgument("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.")
        return null
    }

    /**
     * Each single-bit flag maps to its bit position, so 64 gives 6 and 512 gives 9. Combined or
     * zero values such as 3 or 0 are raised as errors and give 0.
     */
    fun bitFlagToIndex(type: Int): Int = when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> {
            ThrowHelper.throwIllegalArgument("type needs to be >= FIRST and <= LAST, type=$type")
            0
        }
    }

    fun isFunctionCall(easing: String, function: String): Boolean {
        // Both ends must match, so "path(M0,0)" matches "path", but "path M0,0" does not.
        return easing.startsWith("$function(") && easing.endsWith(")")
    }

    /** True unless [b] is a UTF-8 continuation byte. */
    fun isNotContinuationByte(b: Byte): Boolean {
        // As signed bytes, continuation bytes 0x80 to 0xBF are -128 to -65. So 0xBF (-65) gives
        // false, 0xC0 (-64) gives true, and every ASCII byte is positive and gives true.
        return b > -65
    }

    /** IllegalArgumentException with the message. */
    @JvmStatic
    fun fail(message: String?): Nothing = throw IllegalArgumentException(message)

    /** IllegalArgumentException with prefix + value. */
    @JvmStatic
    fun throwIllegalArgument(value: Any?, prefix: String): Nothing = throw IllegalArgumentException(prefix + value)

    @JvmStatic
    fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()

    /** The exception for a file that could not be read or written, with its path and free space. */
    @JvmStatic
    fun fileError(file: File, e: IOException): IOException = inoperableFileException(file, e)

    /** The drawable of resId, themed by the context. */
    @JvmStatic
    fun getDrawable(resId: Int, context: Context?): Drawable? =
        if (context == null) null else AppCompatResources.getDrawable(context, resId)

    /** Same as getDrawable. */
    @JvmStatic
    fun resolve(resId: Int, context: Context?): Drawable? = getDrawable(resId, context)

    inline fun checkIndex(index: Int, length: Int) {
        // Valid indices are 0 through length - 1, so when length is 0 every index throws.
        if (index !in 0 until length) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $length)")
    }

}
