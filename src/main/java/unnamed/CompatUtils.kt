/*
 * Static helpers live in the companion object, while the abstract members only declare layout,
 * offset and scroll hooks for subclasses to implement. parseFontFamily turns a font-family XML
 * resource into an androidx provider entry or font-file entry. It calls skipElement to pass over
 * elements it does not read and readStringArrays to decode certificate arrays. valueAt and compact
 * act on the same SparseObjectArray and share the sentinel that marks removed slots: lookups hide
 * those slots and compaction squeezes them out. The other helpers stand alone: connectivity
 * checks, short day names, UTF-8 byte counting, a lifecycle-bound coroutine scope and EditorInfo
 * surrounding-text extras.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Xml
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.FontResourcesParserCompat.FamilyResourceEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
import androidx.core.content.res.FontResourcesParserCompat.ProviderResourceEntry
import androidx.core.provider.FontRequest
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import com.renvenia.tac.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.time.DayOfWeek
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class CompatUtils {
    abstract fun isAnchor(view: View): Boolean

    abstract fun setMarginStart(layoutParams: ViewGroup.MarginLayoutParams, i: Int)

    abstract fun setMargins(layoutParams: ViewGroup.MarginLayoutParams, i: Int, i2: Int)

    abstract fun getBehaviorOffset(layout: CoordinatorLayout): Int

    abstract fun getMarginStart(layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getOffsetRatio(offset: Int): Float

    abstract fun isAllowed(f: Float): Boolean

    abstract fun getMaxScroll(): Int

    abstract fun setOffset(offset: Int)

    abstract fun getOffset(): Int

    abstract fun getMarginEnd(layoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getCollapsedHeight(): Int

    abstract fun getExpandedHeight(): Int

    abstract fun getScrollRange(): Int

    abstract fun isFlinging(f: Float, f2: Float): Boolean

    abstract fun getViewOffset(view: View): Int

    abstract fun setTypeface(typeface: Typeface, z: Boolean)

    abstract fun isViewDraggable(view: View, f: Float): Boolean

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var appContext: Context? = null

        /**
         * The app's settings DataStore, set by CommonUtilsInitializer.
         */
        @JvmField
        var tracker: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>? = null

        @JvmField
        val instanceLock = Any()

        // Marks removed slots in a SparseObjectArray
        @JvmField
        val sentinel = Any()

        /**
         * Reports whether the active network is connected, giving false when the service is
         * unavailable or no network is active. Any exception is logged and yields true, so a
         * failed check counts as online.
         */
        @JvmStatic
        fun checkTrackerConnectivity(context: Context): Boolean {
            return try {
                AppUtils2.logDebug("e", "Checking tracker internet connectivity.")
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
                val info = cm.activeNetworkInfo
                val isOnline = info != null && info.isConnected
                AppUtils2.logInfo("e", "Tracker connection online: %s", isOnline)
                isOnline
            } catch (e: Exception) {
                AppUtils2.logError("e", "Security exception checking connection: %s", e.toString())
                true
            }
        }

        /**
         * True only when an active network exists, is connected and reports type 1; an exception
         * while reading it is printed and leaves the result false.
         */
        fun isWifiConnected(context: Context): Boolean {
            var networkInfo: NetworkInfo? = null
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                networkInfo = cm?.let { it.activeNetworkInfo }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == 1
        }

        /**
         * All seven DayOfWeek values are mapped. The else branch returns null after
         * Logger2.noWhenBranchMatched().
         */
        fun getShortDayName(dayOfWeek: DayOfWeek, context: Context): String? {
            val resId = when (dayOfWeek) {
                DayOfWeek.SUNDAY -> R.string.schedule_sunday_short
                DayOfWeek.MONDAY -> R.string.schedule_monday_short
                DayOfWeek.TUESDAY -> R.string.schedule_tuesday_short
                DayOfWeek.WEDNESDAY -> R.string.schedule_wednesday_short
                DayOfWeek.THURSDAY -> R.string.schedule_thursday_short
                DayOfWeek.FRIDAY -> R.string.schedule_friday_short
                DayOfWeek.SATURDAY -> R.string.schedule_saturday_short
                else -> {
                    Logger2.noWhenBranchMatched()
                    return null
                }
            }
            return context.getString(resId)
        }

        // Indices into androidx core's FontFamilyFont styleable.
        private val FF_FONT = androidx.core.R.styleable.FontFamilyFont_font
        private val FF_STYLE = androidx.core.R.styleable.FontFamilyFont_fontStyle
        private val FF_VARIATION = androidx.core.R.styleable.FontFamilyFont_fontVariationSettings
        private val FF_WEIGHT = androidx.core.R.styleable.FontFamilyFont_fontWeight
        private val FF_TTC = androidx.core.R.styleable.FontFamilyFont_ttcIndex
        private val FF_ANDROID_FONT = androidx.core.R.styleable.FontFamilyFont_android_font
        private val FF_ANDROID_STYLE = androidx.core.R.styleable.FontFamilyFont_android_fontStyle
        private val FF_ANDROID_VARIATION = androidx.core.R.styleable.FontFamilyFont_android_fontVariationSettings
        private val FF_ANDROID_WEIGHT = androidx.core.R.styleable.FontFamilyFont_android_fontWeight
        private val FF_ANDROID_TTC = androidx.core.R.styleable.FontFamilyFont_android_ttcIndex

        /**
         * Expects the parser on a start tag and consumes everything through its matching end tag.
         * Depth starts at 1, event type 2 raises it and 3 lowers it, so nested children are passed
         * over whole.
         */
        @Throws(XmlPullParserException::class, IOException::class)
        fun skipElement(parser: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    2 -> depth++
                    3 -> depth--
                }
            }
        }

        /**
         * Reads one font-family resource into either a provider entry or a list of font-file
         * entries, or returns null when no font children were found. The parser is first advanced
         * to the first start tag, and a document without one throws.
         */
        @Throws(XmlPullParserException::class, IOException::class)
        fun parseFontFamily(parser: XmlResourceParser, r: Resources): FamilyResourceEntry? {
            var type: Int
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            // require throws unless the current event is a start tag named font-family, so any
            // other root element fails here.
            parser.require(XmlPullParser.START_TAG, null, "font-family")
            if (parser.name != "font-family") {
                skipElement(parser)
                return null
            }

            // Indices come from androidx core's FontFamily styleable as this build generates it.
            // Core 1.12 declares no fallback query attribute, so there is never a second request.
            val attrs = r.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily)
            val name = attrs.getString(androidx.core.R.styleable.FontFamily_fontProviderAuthority)
            val legacyFirstWeight = attrs.getString(androidx.core.R.styleable.FontFamily_fontProviderPackage)
            val optionalVariableWghtWeight = attrs.getString(androidx.core.R.styleable.FontFamily_fontProviderQuery)
            val optionalVariableItalWeight: String? = null
            // When attributes are absent the defaults are certs 0, fetch strategy 1 and timeout
            // 500; a certs id of 0 makes readStringArrays return an empty list.
            val hasCert = attrs.getResourceId(androidx.core.R.styleable.FontFamily_fontProviderCerts, 0)
            val hasStroke = attrs.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchStrategy, 1)
            val selectedColor = attrs.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchTimeout, 500)
            val path = attrs.getString(androidx.core.R.styleable.FontFamily_fontProviderSystemFontFamily)
            // Every value has been copied out of the typed array, so it is recycled before the
            // parser moves on.
            attrs.recycle()

            // The provider form needs all three strings. Its children are skipped, and the second
            // request is built only when a fallback query is present.
            if (name != null && legacyFirstWeight != null && optionalVariableWghtWeight != null) {
                // Children of a provider family are consumed unread so the parser ends on the
                // family's end tag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipElement(parser)
                }
                @Suppress("UNCHECKED_CAST")
                val certScrollAnimDuration = readStringArrays(r, hasCert) as List<List<ByteArray>>
                val itali = optionalVariableItalWeight?.let { FontRequest(name, legacyFirstWeight, it, certScrollAnimDuration) }
                // Core 1.12's provider entry holds one request; the fallback one (always null
                // here) has no slot in it.
                return ProviderResourceEntry(
                    FontRequest(name, legacyFirstWeight, optionalVariableWghtWeight, certScrollAnimDuration),
                    hasStroke,
                    selectedColor,
                    path
                )
            }

            // File form: each direct font child becomes one entry, and any other child is skipped
            // whole.
            val fonts = ArrayList<FontFileResourceEntry>()

            while (parser.next() != XmlPullParser.END_TAG) {
                // Text and other non-start events between children are ignored.
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == "font") {
                    val ff = androidx.core.R.styleable.FontFamilyFont
                    val fontAttrs = r.obtainAttributes(Xml.asAttributeSet(parser), ff)
                    // Each value prefers the app attribute when present, else the android one.
                    // Weight defaults to 400, and the style flag is true only for the value 1.
                    var weight = fontAttrs.getInt(if (fontAttrs.hasValue(FF_WEIGHT)) FF_WEIGHT else FF_ANDROID_WEIGHT, 400)
                    val normalIdx = if (fontAttrs.hasValue(FF_STYLE)) FF_STYLE else FF_ANDROID_STYLE
                    val normal = 1 == fontAttrs.getInt(normalIdx, 0)
                    val resId = fontAttrs.getString(if (fontAttrs.hasValue(FF_VARIATION)) FF_VARIATION else FF_ANDROID_VARIATION)
                    val idx = if (fontAttrs.hasValue(FF_TTC)) FF_TTC else FF_ANDROID_TTC
                    val color = fontAttrs.getInt(idx, 0)
                    val valIdx = if (fontAttrs.hasValue(FF_FONT)) FF_FONT else FF_ANDROID_FONT
                    // The same index gives both the resource id and the file name string, so each
                    // entry carries both forms of the font reference.
                    val res = fontAttrs.getResourceId(valIdx, 0)
                    val fileName = fontAttrs.getString(valIdx)
                    fontAttrs.recycle()
                    // Children of a font element are skipped so the outer loop resumes at the next
                    // sibling.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        skipElement(parser)
                    }
                    // Argument order is file name, weight, style flag, the variation string held
                    // in resId, the ttc index held in color, then the resource id.
                    fonts.add(FontFileResourceEntry(fileName, weight, normal, resId, color, res))
                } else {
                    skipElement(parser)
                }
            }

            // A family with no font children yields null rather than an empty entry.
            return if (fonts.isEmpty()) null else FontFamilyFilesResourceEntry(fonts.toTypedArray())
        }

        /**
         * Turns a resource id of certificate strings into lists of Base64-decoded byte arrays, and
         * an id of 0 or an empty array gives an empty list. When the first entry's type is 1,
         * every entry is read as the id of its own string array and gives one inner list, skipping
         * entries whose id is 0. Otherwise the whole array is read as one string array, giving a
         * single inner list.
         */
        fun readStringArrays(r: Resources, i: Int): List<Any> {
            if (i == 0) return emptyList()
            val raw = r.obtainTypedArray(i)
            val certList = ArrayList<Any>()
            try {
                if (raw.length() == 0) return emptyList()
                val type = raw.getType(0)
                if (type == 1) {
                    var j = 0
                    while (j < raw.length()) {
                        val resId = raw.getResourceId(j, 0)
                        if (resId != 0) {
                            val sigs = r.getStringArray(resId)
                            val byteList = ArrayList<Any>()
                            for (b64 in sigs) {
                                byteList.add(Base64.decode(b64, 0))
                            }
                            certList.add(byteList)
                        }
                        j++
                    }
                } else {
                    val sigs = r.getStringArray(i)
                    val byteList = ArrayList<Any>()
                    for (b64 in sigs) {
                        byteList.add(Base64.decode(b64, 0))
                    }
                    certList.add(byteList)
                }
            } finally {
                // finally recycles the typed array on every path, including the early empty
                // return.
                raw.recycle()
            }
            return certList
        }

        /**
         * Counts the bytes the string would take in UTF-8 without encoding it. Example: "aé€"
         * gives 1 + 2 + 3 = 6, and a character stored as a surrogate pair gives 4 for its two
         * chars.
         */
        fun utf8Length(cs: String): Long {
            var off = 0
            var len = 0L
            val strLen = cs.length
            while (off < strLen) {
                val c = cs[off]
                val size: Long
                if (c <= '\u007f') {
                    size = 1L
                } else if (c <= '\u07ff') {
                    size = 2L
                } else {
                    // A surrogate pair takes four bytes and two chars
                    if (c >= '\ud800' && c <= '\udfff') {
                        len += 4L
                        off += 2
                        continue
                    }
                    if (c >= '\uffff') {
                        len += 4L
                        off++
                        continue
                    }
                    size = 3L
                }
                len += size
                off++
            }
            return len
        }

        /**
         * Returns the scope cached in the lifecycle's internalScopeRef, or creates one bound to
         * the lifecycle with a SupervisorJob on Dispatchers.Main.immediate when none is stored.
         * Concurrent callers race by compareAndSet, and only the winner launches SuspendBlock in
         * its new scope. A loser's scope is dropped without being launched, and the outer loop
         * rereads the reference and returns the winner's scope.
         */
        fun getOrCreateScope(w: Lifecycle): CoroutineScope {
            while (true) {
                val m = w.internalScopeRef.get() as CoroutineScope?
                if (m != null) return m
                val d = LifecycleBoundScope(
                    w,
                    SupervisorJob().plus(Dispatchers.Main.immediate)
                )
                val ref = w.internalScopeRef
                // The swap is retried only while the slot still reads null; once another caller
                // has stored a scope, control returns to the outer loop to return it.
                do {
                    if (ref.compareAndSet(null, d)) {
                        d.launch(Dispatchers.Main.immediate) {
                            SuspendBlock(d, null, 5.toByte()).invoke(this)
                        }
                        return d
                    }
                } while (ref.get() == null)
            }
        }

        @JvmStatic
        fun wrapArray(array: Array<Any?>): Iterator<Any?> {
            return array.iterator()
        }

        @JvmStatic
        fun valueAt(vc: SparseObjectArray, i: Int): Any? {
            val b = vc.keys
            val d = AppUtils2.binarySearchInt(vc.size, i, b)
            if (d >= 0) {
                val o = vc.values[d]
                if (o !== sentinel) {
                    return o
                }
            }
            return null
        }

        @JvmStatic
        fun compact(vc: SparseObjectArray) {
            val size = vc.size
            val b = vc.keys
            val c = vc.values
            var j = 0
            for (i in 0 until size) {
                val celli = c[i]
                if (celli !== sentinel) {
                    if (i != j) {
                        b[j] = b[i]
                        c[j] = celli
                        c[i] = null
                    }
                    j++
                }
            }
            vc.garbage = false
            vc.size = j
        }

        /**
         * Stores the surrounding text and the selection bounds in EditorInfo extras under the
         * EditorInfoCompat keys, creating the bundle when it is absent. The text is copied into a
         * SpannableStringBuilder, so later edits to the caller's text do not change it; a null
         * text stores null.
         */
        fun setSurroundingText(info: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
            if (info.extras == null) {
                info.extras = Bundle()
            }
            val mText: CharSequence? = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                mText
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                selStart
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                selEnd
            )
        }
    }
}
