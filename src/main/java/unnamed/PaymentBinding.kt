/*
 * Bundles several unrelated helpers into one class, chosen by the kind byte each constructor sets:
 * a payment-screen view binding, a per-day log writer that encodes lines with a rotated base64
 * alphabet, a multipart part collector, styled-attribute resolution, element lookup by id in an
 * SvgRoot tree, and replacement of a coroutine Job under a mutex. Each method casts the slots to
 * the types its mode stores, so it works only on an instance built by the matching constructor or
 * set up by an earlier call, and any other kind fails at the cast. The log mode needs openLog or
 * openLogFile before write, then flush or release. The attribute mode ends with recycle2.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.core.content.res.ResourcesCompat

import com.renvenia.tac.R

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.UUID

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

import okhttp3.MultipartBody
import okio.ByteString.Companion.encodeUtf8

/**
 * Multi-purpose holder whose three slots ([primary], [secondary], [extra]) are
 * interpreted according to [kind].
 */
class PaymentBinding : ViewBinding {
    /**
     * Set once per constructor. Besides the cases in the first constructor, bind uses 6, the
     * TypedArray constructor 4, the LocationManager one 5 and the StudyDataRepository one 3.
     */
    val kind: Byte
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(kind: Byte) {
        this.kind = kind
        // Any kind without its own case falls to the live-data setup below, so values such as 0 or
        // 2 passed here still build the flow-backed state.
        when (kind.toInt()) {
            // Kind 1 is the id lookup mode used by findViewByRef. primary must later be set to an
            // SvgRoot, and extra caches id results, including misses stored as null.
            1 -> {
                primary = null
                secondary = StyleRules(14)
                extra = HashMap<String, FormFieldBase?>()
            }
            // Kind 9 is the log writer: primary names each day's file, secondary holds the
            // encoding alphabet, and openLog later puts the writer in extra.
            9 -> {
                primary = SimpleDateFormat("yyyy-MM-dd")
                val cipher = Base64Alphabet()
                var i = 0
                cipher.offset = 0
                val cs = CharArray(64)
                // rotate the base alphabet by a fixed offset
                cipher.offset = "lo"[0].code % 13
                while (i < 64) {
                    cs[i] = Base64Alphabet.BASE_ALPHABET[(cipher.offset + i) % 64]
                    i++
                }
                cipher.alphabet = cs
                secondary = cipher
            }
            // Kind 10 collects multipart parts: a fresh random UUID encoded as UTF-8 serves as the
            // boundary, MIXED is the starting type, and addPart appends to the list in extra.
            10 -> {
                val s = UUID.randomUUID().toString()
                secondary = MultipartBody.MIXED
                extra = ArrayList<Any?>()
                val boundary = s.encodeUtf8()
                primary = boundary
            }
            else -> {
                // The default mode pairs a flow-backed live data in extra with an AsyncLiveData in
                // secondary, which currentList reads.
                primary = FlowFactory.create(FlowInitializer(16))
                secondary = AsyncLiveData()
                val config = UpdateConfig(4)
                val callback = OwnerCallback(this, 9)
                val pipeline = FlowPipeline(CallbackAction(callback, null, 3), config)
                val context = EmptyCoroutineContext
                val flow = pipeline.flow
                val block = CollectBlock(flow, null, 10)
                val liveData = FlowLiveData()
                liveData.sources = SourceMap()
                val job: CompletableJob = SupervisorJob(null)
                // Collection runs on Main.immediate under a SupervisorJob, so a failing child does
                // not cancel the scope's other work.
                val scope = CoroutineScope(Dispatchers.Main.immediate.plus(context).plus(job))
                liveData.runner = BlockRunner(liveData, block, scope, DoneCallback(liveData, 5))
                // A StateFlow already holds a value, so it is copied into the live data at once.
                // It is set directly on the main thread and posted from any other thread, because
                // setValueDirect may only run on the main thread.
                if (flow is StateFlow<*>) {
                    if (ArchTaskExecutor.getInstance().isMainThread) {
                        liveData.setValueDirect(flow.value)
                    } else {
                        liveData.postValueAsync(flow.value)
                    }
                }
                extra = liveData
            }
        }
    }

    /**
     * Used by bind with kind 6; getRoot reads primary as the LinearLayout.
     */
    constructor(_root: LinearLayout, _btnPurchase: Any?, _rgPaymentMethod: ViewGroup, _kind: Byte) {
        kind = _kind
        primary = _root
        secondary = _btnPurchase
        extra = _rgPaymentMethod
    }

    /**
     * Leaves all three slots null; flag is not read.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    constructor(context: Context, typedArray: TypedArray) {
        kind = 4
        primary = context
        secondary = typedArray
    }

    constructor(context: Context, locationManager: LocationManager) {
        kind = 5
        extra = FlagAndTimestamp()
        primary = context
        secondary = locationManager
    }

    constructor(b: StudyDataRepository) {
        kind = 3
        primary = b
        secondary = Mutex()
    }

    companion object {
        @JvmField
        var instance: PaymentBinding? = null

        @JvmStatic
        fun bind(view: View): PaymentBinding? {
            // i always holds the id of the view being checked, so the message below names the
            // first required view that is missing.
            var i: Int = R.id.btnPurchase
            val btnPurchase = GeneralUtils.findDescendantView(R.id.btnPurchase, view) as TextView?
            if (btnPurchase != null) {
                i = R.id.rbAlipay
                // The two radio buttons and the customer-service text are only checked for
                // presence and are not kept in the binding.
                if ((GeneralUtils.findDescendantView(R.id.rbAlipay, view) as RadioButton?) != null) {
                    i = R.id.rbWechat
                    if ((GeneralUtils.findDescendantView(R.id.rbWechat, view) as RadioButton?) != null) {
                        i = R.id.rgPaymentMethod
                        val rgPaymentMethod = GeneralUtils.findDescendantView(R.id.rgPaymentMethod, view) as RadioGroup?
                        if (rgPaymentMethod != null) {
                            i = R.id.tvCustomerService
                            if ((GeneralUtils.findDescendantView(R.id.tvCustomerService, view) as TextView?) != null) {
                                return PaymentBinding(view as LinearLayout, btnPurchase, rgPaymentMethod, 6)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. null is returned only if
            // ThrowHelper.throwNullPointer itself returns.
            ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(i))
            return null
        }

        /** Depth-first search for the element with the given id below [attributeSet]. */
        @JvmStatic
        fun findById(attributeSet: SvgContainer, str: String): FormFieldBase? {
            val element = attributeSet as FormFieldBase
            if (str == element.label) {
                return element
            }
            // A child that is not a FormFieldBase is skipped along with its whole subtree, because
            // the recursion check sits after the type check. Matches are found depth-first in
            // child order, and the first one wins.
            for (child in attributeSet.getChildren() as List<SvgNode>) {
                if (child !is FormFieldBase) {
                    continue
                }
                if (str == child.label) {
                    return child
                }
                if (child is SvgContainer) {
                    val found = findById(child, str)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        /** Obtains styled attributes and wraps them together with the context. */
        @JvmStatic
        fun obtain(context: Context, attributeSet: AttributeSet?, attrs: IntArray, i: Int): PaymentBinding {
            // defStyleRes is 0, so only the attribute set and the defStyleAttr i supply values.
            // The result is in kind 4, and the caller must call recycle2 when done.
            return PaymentBinding(context, context.obtainStyledAttributes(attributeSet, attrs, i, 0))
        }
    }

    fun addPart(mb: StudyDataRepository, k: NetworkUtils) {
        // A part's own headers may not carry Content-Type or Content-Length. Either one is
        // reported through Logger2.fail, and the part is not added.
        if (mb.findValue("Content-Type") == null) {
            if (mb.findValue("Content-Length") == null) {
                val pair = ComponentPair(mb, k)
                (extra as ArrayList<Any?>).add(pair)
                return
            }
            Logger2.fail("Unexpected header: Content-Length")
            return
        }
        Logger2.fail("Unexpected header: Content-Type")
    }

    @Throws(IOException::class)
    fun openLog(s: String) {
        val file = File(s)
        // The directory is created when missing. If mkdirs fails, the method returns without
        // opening a writer, so later write calls do nothing.
        if (!file.exists() && !file.mkdirs()) {
            Logger.logError("LogFile", "create " + s + " dir failed!!!")
            return
        }
        val format = (primary as SimpleDateFormat).format(Date())
        // The file name comes from the yyyy-MM-dd format, giving one file per calendar day.
        // Reopening on the same day appends to that file.
        val file2 = File(s, format + ".log.txt")
        // Cleanup runs only when today's file was just created, so at most once per day.
        if (!file2.exists() && file2.createNewFile()) {
            val listFiles = file.listFiles(CleanupFileFilter(1))
            if (listFiles != null) {
                val length = listFiles.size
                var i = 7
                // If more than seven files match the filter, they are sorted with
                // ByteStringPolicy(15) and every file from index 7 on is deleted, keeping the
                // first seven in that order. With ten files, the last three are removed.
                if (length > 7) {
                    Arrays.sort(listFiles, ByteStringPolicy(15))
                    while (i < listFiles.size) {
                        listFiles[i].delete()
                        i++
                    }
                }
            }
        }
        extra = BufferedWriter(FileWriter(file2, true))
    }

    /** Writes one line, encoded with the rotated base64 alphabet. */
    @Throws(IOException::class)
    fun write(str: String, currentTimeMillis: String, str2: String) {
        // Does nothing when no writer is open, either before openLog or after flush or release.
        if ((extra as BufferedWriter?) != null) {
            // The line always contains the space, so bytes is never empty here.
            val sb = str + currentTimeMillis + " " + str2
            val bw = extra as BufferedWriter
            val cipher = secondary as Base64Alphabet
            val bytes = sb.toByteArray(Charset.defaultCharset())
            val fourBitMask = Base64Alphabet.FOUR_BIT_MASK.code
            val twoBitMask = Base64Alphabet.TWO_BIT_MASK.code
            val encoded: String?
            if (bytes.size != 0) {
                // Each 3 input bytes become 4 output characters, so capacity is rounded up to
                // whole groups: 5 bytes give (5+2)/3*4 = 8.
                val builder = StringBuilder((bytes.size + 2) / 3 * 4)
                val length = bytes.size
                var i = 0
                // Full 3-byte groups advance i by 3 and continue. A tail of 1 or 2 bytes writes 2
                // or 3 characters plus "==" or "=" and ends the loop.
                while (i < length) {
                    val i1 = i + 1
                    val first = bytes[i].toInt() and 0xff
                    val padding: String
                    if (i1 == length) {
                        builder.append(cipher.alphabet[first ushr 2])
                        builder.append(cipher.alphabet[(first and twoBitMask) shl 4])
                        padding = "=="
                    } else {
                        val i3 = i + 2
                        val second = bytes[i1].toInt() and 0xff
                        if (i3 != length) {
                            i += 3
                            val third = bytes[i3].toInt() and 0xff
                            builder.append(cipher.alphabet[first ushr 2])
                            builder.append(cipher.alphabet[((first and twoBitMask) shl 4) or (second ushr 4)])
                            builder.append(cipher.alphabet[((second and fourBitMask) shl 2) or (third ushr 6)])
                            builder.append(cipher.alphabet[Base64Alphabet.SIX_BIT_MASK.code and third])
                            continue
                        }
                        builder.append(cipher.alphabet[first ushr 2])
                        builder.append(cipher.alphabet[((twoBitMask and first) shl 4) or (second ushr 4)])
                        builder.append(cipher.alphabet[(second and fourBitMask) shl 2])
                        padding = "="
                    }
                    builder.append(padding)
                    break
                }
                encoded = builder.toString()
            } else {
                encoded = null
            }
            // Each entry ends with CRLF, so one log line is one encoded string.
            bw.write(encoded)
            (extra as BufferedWriter).write("\r\n")
        }
    }

    @Throws(IOException::class)
    fun flush() {
        val bw = extra as BufferedWriter?
        if (bw != null) {
            // Closing after flushing and then clearing extra means write becomes a no-op until a
            // log is opened again.
            bw.flush()
            (extra as BufferedWriter).close()
            extra = null
        }
    }

    /**
     * Close errors are only printed. All three slots are cleared, so the instance has to be set up
     * again before any mode method is used.
     */
    fun release() {
        val bufferedWriter = extra as BufferedWriter?
        if (bufferedWriter != null) {
            try {
                bufferedWriter.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        extra = null
        primary = null
        secondary = null
    }

    fun resolveColorStateList(index: Int): ColorStateList? {
        val b = secondary as TypedArray
        // AppCompatResources is tried first when the attribute refers to a resource. A literal
        // value (id 0) or a null result falls back to the TypedArray's own getColorStateList.
        if (b.hasValue(index)) {
            val resourceId: Int = b.getResourceId(index, 0)
            if (resourceId != 0) {
                val d: ColorStateList? = AppCompatResources.getColorStateList(
                    primary as Context, resourceId
                )
                if (d != null) {
                    return d
                }
            }
        }
        return b.getColorStateList(index)
    }

    override fun getRoot(): View {
        // Both branches cast primary to LinearLayout, so only an instance from bind has a valid
        // root.
        return when (kind.toInt()) {
            6 -> primary as LinearLayout
            else -> primary as LinearLayout
        }
    }

    fun measureBounds(): ViewState {
        val root = primary as SvgRoot
        val widthLength = root.width
        val heightLength = root.height
        // A missing or zero width, or a width whose unit is 9, 2 or 3, gives the -1 rectangle that
        // marks an unknown size.
        if (widthLength != null && !widthLength.isZero()) {
            val unit = widthLength.unit
            if (unit != 9 && unit != 2 && unit != 3) {
                val a1: Float = widthLength.floatValue()
                val a2: Float
                if (heightLength != null) {
                    val heightUnit = heightLength.unit
                    if (heightLength.isZero() || heightUnit == 9 || heightUnit == 2 || heightUnit == 3) {
                        return ViewState(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    a2 = heightLength.floatValue()
                } else {
                    val viewBox = (primary as SvgRoot).viewBox
                    // Without a height, the viewBox aspect ratio is kept: width 200 with a 100×50
                    // viewBox gives 50*200/100 = 100. Without a viewBox the height equals the
                    // width.
                    a2 = if (viewBox != null) viewBox.height * a1 / viewBox.width else a1
                }
                return ViewState(0.0f, 0.0f, a1, a2)
            }
        }
        return ViewState(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    fun resolveDrawable(index: Int): Drawable? {
        val b = secondary as TypedArray
        if (b.hasValue(index)) {
            val resourceId = b.getResourceId(index, 0)
            if (resourceId != 0) {
                // A referenced resource goes through Checks.getDrawable with the stored context.
                // Otherwise the TypedArray decodes the value itself.
                return Checks.getDrawable(resourceId, primary as Context?)
            }
        }
        return b.getDrawable(index)
    }

    /**
     * Unlike resolveDrawable, this has no TypedArray fallback and returns null for a missing
     * attribute or a literal value.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId: Int = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = primary as Context
                // The shared DrawableManager is locked while it loads, so concurrent callers do
                // not interleave in it.
                val drawable = synchronized(manager) {
                    manager.getDrawable(resourceId, context)
                }
                return drawable
            }
        }
        return null
    }

    fun resolveFont(index: Int, style: Int, callback: ResourcesCompat.FontCallback?): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            // One TypedValue is created lazily and kept in extra, so repeated font lookups reuse
            // it.
            var tv = extra as TypedValue?
            if (tv == null) {
                tv = TypedValue()
                extra = tv
            }
            val context = primary as Context
            // A restricted context cannot load resources, so it yields null just like a missing
            // font attribute.
            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, resourceId, tv, style, callback)
            }
        }
        return null
    }

    fun currentList(): List<*> {
        val e = (secondary as AsyncLiveData).value
        // Sentinels.NONE marks a value not yet set, which reads as an empty list rather than null.
        val list = (if (e === Sentinels.NONE) null else e) as List<*>?
        return list ?: EmptyListHolder.EMPTY
    }

    /** Forgets [job] if it is still the current one. */
    suspend fun clearJob(job: Job) {
        // All three job methods lock the same mutex, so checking and replacing the current job in
        // extra never interleave.
        val mutex = secondary as Mutex
        mutex.lock(null)
        try {
            if (job === extra as Job?) {
                extra = null
            }
        } finally {
            mutex.unlock(null)
        }
    }

    fun openLogFile(c: File): Boolean {
        // Switches the instance to a single named log file: primary keeps the file name, secondary
        // the File, and extra the appending writer.
        primary = c.name
        secondary = c
        if (!c.exists()) {
            try {
                val parentFile = (secondary as File).parentFile
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                (secondary as File).createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, release clears all slots, including the name and file just stored,
                // and false is returned.
                release()
                return false
            }
        }
        try {
            extra = BufferedWriter(FileWriter(secondary as File, true))
            return true
        } catch (e2: Exception) {
            e2.printStackTrace()
            release()
            return false
        }
    }

    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    fun findViewByRef(ref: String?): FormFieldBase? {
        var str = ref
        if (str != null) {
            // A reference wrapped in matching quotes is unwrapped, and the escaped quote inside is
            // unescaped. For example "\"#main\"" becomes #main and then the id main.
            if (str.startsWith("\"") && str.endsWith("\"")) {
                str = str.substring(1, str.length - 1).replace("\\\"", "\"")
            } else if (str.startsWith("'") && str.endsWith("'")) {
                str = str.substring(1, str.length - 1).replace("\\'", "'")
            }
            // Backslash-newline continuations are removed, and the \A escape becomes a real
            // newline before the id is taken.
            val replace = str.replace("\\\n", "").replace("\\A", "\n")
            // Only "#" followed by at least one character is treated as an id. A bare "#" or
            // anything else gives null.
            if (replace.length > 1 && replace.startsWith("#")) {
                val substring = replace.substring(1)
                val map = extra as HashMap<String, FormFieldBase?>?
                if (substring.length == 0) {
                    return null
                }
                // The root is matched by label before the cache, so it is never stored in the map.
                if (substring == (primary as SvgRoot).label) {
                    return primary as SvgRoot
                }
                if (map!!.containsKey(substring)) {
                    return map[substring]
                }
                val d = findById(primary as SvgRoot, substring)
                // Misses are cached as null too, and containsKey above then returns that null
                // without searching the tree again.
                map[substring] = d
                return d
            }
        }
        return null
    }

    /** Cancels and awaits the current job, then makes [n] the current one. */
    suspend fun cancelJob(n: Job): Boolean {
        val b = secondary as Mutex
        b.lock(null)
        try {
            val job = extra as Job?
            if (job != null) {
                job.isActive
            }
            if (job != null) {
                // The old job is cancelled with a JobReplacedException that carries primary and is
                // awaited before n takes its place, so at most one job is tracked at a time. The
                // method always returns true.
                job.cancel(JobReplacedException(primary as StudyDataRepository?))
            }
            if (job != null) {
                job.join()
            }
            extra = n
            return true
        } finally {
            b.unlock(null)
        }
    }

    /** Clears the current job once [n] has finished, unless another job has replaced it. */
    suspend fun clearIfCurrent(n: Job) {
        val b = secondary as Mutex
        b.lock(null)
        try {
            // Compared by identity, so a job that was already replaced by cancelJob leaves its
            // successor in place.
            if (extra === n) {
                extra = null
            }
        } finally {
            b.unlock(null)
        }
    }
}
