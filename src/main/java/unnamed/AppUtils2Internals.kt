package unnamed

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

/**
 * Members of the AppUtils2 grab bag that only library-internal copies use: the debug-flags
 * strategy pick, a counted stream copy, the elevation-overlay update of a shape drawable and a
 * complex colour attribute read. They wait for DebugFlags, OrderedDataInputStream, Util,
 * ProgressDrawable and ItemSelection as a complex colour.
 */
object AppUtils2Internals {

    @JvmStatic
    fun newStrategyForType(type: Int): DebugFlags {
        return when (type) {
            0 -> DefaultDebugFlags()
            1 -> AlternateDebugFlags()
            else -> DefaultDebugFlags()
        }
    }

    /**
     * Reads the given amount of bytes from the input stream and writes them to the
     * output stream.
     *
     * @throws IOException
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStreamBytes(
        inputStream: OrderedDataInputStream,
        outputStream: OutputStream,
        amount: Int
    ) {
        // Reads in chunks of at most 8192 bytes. For example, amount 10000 is done as 8192 and
        // then 1808.
        val buffer = ByteArray(8192)
        var remainingBytes = amount

        while (remainingBytes > 0) {
            val readAmount = min(remainingBytes, buffer.size)
            val actualReadAmount = inputStream.read(buffer, 0, readAmount)

            // Any short read, including -1 at end of stream, stops the copy with an IOException.
            // Bytes from that short read are not written. An amount of zero or less copies
            // nothing.
            if (actualReadAmount != readAmount) {
                throw IOException(
                    "Failed to copy the given amount of bytes from the input"
                            + "stream to the output stream."
                )
            }

            remainingBytes -= actualReadAmount
            outputStream.write(buffer, 0, actualReadAmount)
        }
    }

    fun updateTranslationFromParents(view: View, materialShapeDrawable: ProgressDrawable) {
        // Without an enabled elevation overlay, the summed parent elevation is never used, so
        // it is not computed.
        if (!materialShapeDrawable.isElevationOverlayEnabled) {
            return
        }

        // Accumulate over all ancestor views
        var additionalTranslationZ = 0f
        var ancestor = view.parent
        // The walk stops at the first parent that is not a View, which ends it at the top of
        // the hierarchy.
        while (ancestor is View) {
            additionalTranslationZ += ViewCompat.getElevation(ancestor)
            ancestor = ancestor.getParent()
        }
        // Refreshes only when the sum changed, so repeated calls with an unchanged hierarchy
        // do no redraw work.
        if (materialShapeDrawable.parentAbsoluteElevation != additionalTranslationZ) {
            // The setter refreshes the drawable's elevation itself.
            materialShapeDrawable.parentAbsoluteElevation = additionalTranslationZ
        }
    }

    @JvmStatic
    fun resolveAttributeValue(
        attributes: TypedArray,
        parser: XmlPullParser,
        theme: Resources.Theme?,
        attrName: String,
        defaultResId: Int
    ): ItemSelection {
        // Only when the android-namespace attribute is present is the TypedArray read. In
        // every other case, and when parsing fails, the result is an empty selection with
        // value 0.
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null) {
            val value = TypedValue()
            attributes.getValue(defaultResId, value)
            // A literal color is returned directly, with no resource lookup.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ItemSelection(null, null, value.data)
            }
            val resources = attributes.resources
            // This yields 0 when the value is not a resource reference. Loading that id then
            // fails and the exception is swallowed.
            val attrId = attributes.getResourceId(defaultResId, 0)
            val selection = try {
                ItemSelection.fromXml(resources, attrId, theme)
            } catch (e: Exception) {
                null
            }
            if (selection != null) {
                return selection
            }
        }
        return ItemSelection(null, null, 0)
    }
}
