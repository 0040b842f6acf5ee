/*
 * Groups unrelated static helpers in a companion object, while the abstract class itself only
 * declares text-editing hooks for subclasses. The helpers cover running a Callable on an Executor
 * as a task, unwrapping task results, one lazily created coroutine scope per view model, stepping
 * along an arithmetic progression, index and range checks, Base64 decoding, TextView line height,
 * child view lookup, null-aware equality and bitmap decoding. The bitmap path is the one
 * multi-step flow: decodeBitmapWithHardwareFallback asks streamHasGainmap whether the image has a
 * gainmap, and if so decodes in software and passes the result to copyHardwareBitmap. Only
 * getViewModelScope takes a lock, viewModelLock.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Gainmap
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.renvenia.tac.TacApplication

import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

/**
 * Subclasses supply the editing hooks; no companion function reads instance state.
 */
abstract class AppContextProvider {
    abstract fun setEditable(editable: Boolean)
    abstract fun isEnabled(): Boolean
    abstract fun setSelectable(selectable: Boolean)
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?
    companion object {
        val lock = Any()
        var currentTag: String? = null
        var lastTimestamp: Long = 0

        val viewModelLock = Any()

        // A rejected or failing execute() does not throw to the caller: the exception is stored on
        // the completer, so the returned task fails instead.
        fun submitCallable(executor: Executor, callable: Callable<*>): Task2 {
            val completer = TaskCompleter()
            try {
                executor.execute( CallableRunnable(13.toByte(), completer, callable, false))
            } catch (e: Exception) {
                completer.setException(e)
            }
            return completer.task
        }
        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: TaskResult): Any? {
            if (!task.isSuccessful()) {
                throw ExecutionException(task.getException())
            }
            return task.getResult()
        }
        // Holding viewModelLock makes the lookup and the addCloseable call one step, so two
        // threads cannot each create a scope for the same view model. Later calls find the stored
        // scope under the same key and return it.
        fun getViewModelScope(viewModel: CloseableViewModel): CloseableCoroutineScope {
            synchronized(viewModelLock) {
                var closeable = viewModel.getCloseable<CloseableCoroutineScope>("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY")
                if (closeable == null) {
                    // Fall back to an empty context when no main dispatcher is available
                    val immediate: CoroutineContext = try {
                        Dispatchers.Main.immediate
                    } catch (e: NotImplementedError) {
                        EmptyCoroutineContext
                    } catch (e: IllegalStateException) {
                        EmptyCoroutineContext
                    }
                    // SupervisorJob keeps one failed child coroutine from cancelling the rest of
                    // the scope.
                    closeable = CloseableCoroutineScope(immediate + SupervisorJob())
                    viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", closeable)
                }
                return closeable
            }
        }

        /** Last element of the progression from [value] towards [end] with the given [step]. */
        fun alignToStep(value: Int, end: Int, step: Int): Int {
            // Returns the last value reached by stepping from value by step without passing end.
            // With value 0, end 10, step 3 the remainders give 1 from end and 0 from value, so the
            // result is 10 - 1 = 9 (0, 3, 6, 9). With value 10, end 0, step -3 the result is 0 + 1
            // = 1 (10, 7, 4, 1). If value is already at or past end, end is returned.
            when {
                step > 0 -> {
                    if (value >= end) ;else {
                        val r1 = end % step
                        // Kotlin's % keeps the sign of the dividend, so negative remainders are
                        // shifted into 0 until step before they are compared.
                        val r2 = if (r1 < 0) r1 + step else r1
                        val r3 = value % step
                        val r4 = (r2 - (if (r3 < 0) r3 + step else r3)) % step
                        val r5 = if (r4 < 0) r4 + step else r4
                        return end - r5
                    }
                    return end
                }
                step < 0 -> {
                    if (value <= end) ;else {
                        val r1 = -step
                        val r2 = value % r1
                        val r3 = if (r2 < 0) r2 + r1 else r2
                        val r4 = end % r1
                        val r5 = (r3 - (if (r4 < 0) r4 + r1 else r4)) % r1
                        val r6 = if (r5 < 0) r5 + r1 else r5
                        return end + r6
                    }
                    return end
                }
                else -> {
                    Checks.fail("Step is zero.")
                    return 0
                }
            }
        }

        // Accepts index == size, which is a valid insertion position. checkIndex below rejects it,
        // because it needs an existing element.
        fun checkPosition(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(LogUtils.buildMessage(index, size, "index: ", ", size: "))
            }
        }


        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(LogUtils.buildMessage(index, size, "index: ", ", size: "))
            }
        }

        // An out-of-bounds range is reported before an inverted one, so fromIndex 5, toIndex 2,
        // size 3 still counts as an index error.
        fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
            when {
                fromIndex < 0 || toIndex > size -> InsetHeightListener.throwIndexOutOfBounds(StringBuilder(LogUtils.buildRangeMessage(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ")), size)
                fromIndex > toIndex -> Checks.fail(LogUtils.buildMessage(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
            }
        }

        fun decodeBase64(s: String): ByteArray? {
            var dataLength = s.length
            // Trailing padding and whitespace are trimmed first, so dataLength counts only the
            // significant tail. Whitespace in the middle is skipped in the loop below.
            while (dataLength > 0) {
                val last = s[dataLength - 1]
                if (last == '=' || last == '\n' || last == '\r' || last == ' ' || last == '\t') {
                    dataLength--
                } else {
                    break
                }
            }
            // Six bits per character gives an upper bound on the output size; inner whitespace
            // makes it too large, and the copy at the end trims the buffer.
            val byteSize2 = (dataLength * 6L / 8L).toInt()
            val buf = ByteArray(byteSize2)
            var value = 0
            var bitCount = 0
            var bufIndex = 0
            for (i in 0 until dataLength) {
                val c = s[i].code
                // Maps the standard and the URL-safe alphabets together: A-Z to 0-25, a-z to
                // 26-51, digits to 52-61, '+' or '-' to 62, '/' or '_' to 63. Any other character
                // except whitespace makes the whole input invalid.
                val bits: Int = when {
                    c in 65..90 -> c - 65
                    c in 97..122 -> c - 71
                    c in 48..57 -> c + 4
                    c == 43 || c == 45 -> 62
                    c == 47 || c == 95 -> 63
                    c != 10 && c != 13 && c != 32 && c != 9 -> {
                        return null
                    }
                    else -> continue
                }
                value = value shl 6 or bits.toByte().toInt()
                bitCount++
                if (bitCount % 4 == 0) {
                    buf[bufIndex++] = (value shr 16).toByte()
                    buf[bufIndex++] = (value shr 8).toByte()
                    buf[bufIndex++] = value.toByte()
                }
            }
            // A single leftover character holds only 6 bits, which is not a full byte, so the
            // input is rejected. Two leftover characters hold 12 bits and give one byte. Three
            // hold 18 bits: "TWE" is shifted to 24 bits and gives 0x4D 0x61.
            when (bitCount % 4) {
                1 -> return null
                2 -> {
                    buf[bufIndex++] = (value shl 12 shr 16).toByte()
                }
                3 -> {
                    value = value shl 6
                    buf[bufIndex++] = (value shr 16).toByte()
                    buf[bufIndex++] = (value shr 8).toByte()
                }
            }
            return if (bufIndex == buf.size) buf else Arrays.copyOf(buf, bufIndex)
        }


        // getFontMetricsInt(null) returns the font's own line spacing, so the difference is added
        // as extra spacing: a line height of 60 with font spacing 50 adds 10 px, and a smaller
        // line height gives negative spacing.
        fun setLineHeight(view: TextView, lineHeight: Int) {
            if (lineHeight < 0) {
                InsetHeightListener.throwIllegalArgument()
                return
            }
            val fontMetricsInt = view.paint.getFontMetricsInt(null)
            if (lineHeight != fontMetricsInt) {
                view.setLineSpacing((lineHeight - fontMetricsInt).toFloat(), 1.0f)
            }
        }

        // Searches each child's subtree, so a match on the given view itself is never returned.
        fun findDescendantView(id: Int, view: View): View? {
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                view.getChildAt(i).findViewById<View>(id)?.let { return it }
            }
            return null
        }

        // The identity check lets two nulls compare equal; otherwise equals() decides.
        fun objectsEqual(o: Any?, o1: Any?): Boolean =
            if (o === o1) true
            else o != null && o == o1

        fun decodeBitmapWithHardwareFallback(
            stream: InputStream,
            options: BitmapFactory.Options
        ): Bitmap? {
            // The gainmap workaround applies only on API 34 and only when a hardware config is
            // requested; every other case is a plain decode.
            if (Build.VERSION.SDK_INT != 34 || !ViewUtils.isHardwareConfigSupported(options)) {
                return BitmapFactory.decodeStream(stream, null, options)
            }
            val v = try {
                val result = streamHasGainmap(stream)
                Log.isLoggable("GlideBitmapFactory", 2)
                result
            } catch (e: IOException) {
                Log.isLoggable("GlideBitmapFactory", 2)
                false
            }
            // Without a gainmap, or with a stream that cannot be rewound, the stream is decoded
            // once with the caller's options.
            if (!v) {
                return BitmapFactory.decodeStream(stream, null, options)
            }
            ThrowHelper.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE)
            // Decode in software first, then copy into a hardware bitmap
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            var bitmap: Bitmap? = null
            val copy: Bitmap?
            try {
                // On every exit, including a thrown error, inPreferredConfig is set back to
                // HARDWARE, so the caller's options leave this function as they came in.
                bitmap = BitmapFactory.decodeStream(stream, null, options)
                if (bitmap == null) {
                    options.inPreferredConfig = Bitmap.Config.HARDWARE
                    return null
                }
                copy = copyHardwareBitmap(bitmap)
            } catch (e: Throwable) {
                bitmap?.recycle()
                options.inPreferredConfig = Bitmap.Config.HARDWARE
                throw e
            }
            // The software bitmap is only an intermediate; the hardware copy is returned, so the
            // source is recycled.
            bitmap?.recycle()
            options.inPreferredConfig = Bitmap.Config.HARDWARE
            return copy
        }

        // buffer() runs the flow body in its own coroutine behind a channel, so emissions need not
        // wait for a slow collector.
        @Suppress("UNCHECKED_CAST")
        fun flowBuffered(function: Function2<Any?, Any?, Any?>): Flow<*> =
            // The given block is the flow body; it runs inside its own scope (forwardCollect), so the
            // flow completes only after everything the block launches has finished.
            flow<Any?> {
                forwardCollect(this) { collector ->
                    (function as suspend FlowCollector<Any?>.() -> Unit).invoke(collector)
                }
            }
                .buffer()

        /**
         * Whether the image in [stream] carries a gainmap (platform Bitmap.hasGainmap, API 34+): a
         * software decode probes it, then the stream is reset for the real decode. A stream that
         * cannot be reset counts as having none.
         */
        @Throws(IOException::class)
        private fun streamHasGainmap(stream: InputStream): Boolean {
            if (!stream.markSupported()) {
                return false
            }
            // The mark limit of Int.MAX_VALUE lets the probe read the whole image and still be
            // able to reset.
            stream.mark(Int.MAX_VALUE)
            val probeOptions = BitmapFactory.Options()
            probeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
            val probe = BitmapFactory.decodeStream(stream, null, probeOptions)
            // The stream is reset before the result is read, so the real decode starts from the
            // beginning again.
            stream.reset()
            val result = probe?.hasGainmap() ?: false
            probe?.recycle()
            return result
        }

        // An ALPHA_8 gainmap is swapped for a converted one before the copy; the copy itself may
        // be null if the platform cannot make a hardware bitmap. The caller owns and recycles the
        // source bitmap.
        fun copyHardwareBitmap(bitmap: Bitmap): Bitmap? {
            val gainmap: Gainmap? = bitmap.gainmap
            if (gainmap != null && gainmap.gainmapContents.config == Bitmap.Config.ALPHA_8) {
                val converted = GainmapUtils.toSupportedGainmap(gainmap)
                bitmap.gainmap = converted
            }
            return bitmap.copy(Bitmap.Config.HARDWARE, false)
        }

        fun getApplicationInstance(): TacApplication {
            return TacApplication.instance
        }
    }

}
