/*
 * Bundles several unrelated suspend tasks behind one function object, choosing the task by kind
 * and casting receiver, argument and input to what that task needs. Kind 0 runs an Alipay payment
 * and turns its result map into an AlipayPayEvent. Kind 1 computes a Myers list diff and wraps it
 * with an overlap flag. Kind 5 binds a lifecycle observer or cancels the scope, and kind 6 saves a
 * bitmap as a JPEG in the cache dir. The remaining kinds invoke callbacks, compare values or store
 * a value. A cast that doesn't fit the kind throws ClassCastException inside invoke.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import com.alipay.sdk.app.PayTask
import com.renvenia.tac.config.StudentGreetings
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SuspendBlock(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Byte,
) : suspend (Any?) -> Any? {

    /**
     * The receiver is left null, and of the kinds here only kind 3 allows that, since it reads
     * just argument and input.
     */
    constructor(argument: Any?, kind: Byte) : this(null, argument, kind)

    /**
     * Kind first, as the launching call sites write it; the continuation slot is not kept.
     */
    constructor(kind: Byte, continuation: Any?, receiver: Any?, argument: Any?) : this(receiver, argument, kind)

    override suspend fun invoke(input: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                try {
                    val alipay = PayTask(receiver as Activity)
                    val resultMap = alipay.payV2(argument as String, true)
                    // A missing resultStatus becomes an empty string, while memo and result may
                    // stay null.
                    AlipayPayEvent(
                        resultMap["resultStatus"] ?: "",
                        resultMap["memo"],
                        resultMap["result"],
                    )
                } catch (e: Exception) {
                    LogTags.tags
                    Logger3.logError("AlipayPayHelper", e)
                    // Any exception is logged and turned into a failure event that carries the
                    // exception message, instead of being rethrown.
                    AlipayPayEvent("6002", e.message)
                }
            }
            1 -> {
                val diffInput = receiver as DiffInput
                val internalState = diffInput.oldList
                val userState = diffInput.newList
                val itemCallback = argument as DiffUtil.ItemCallback<Any?>?

                val ctx = DiffContext().apply {
                    callback = itemCallback
                    oldList = internalState
                    newList = userState
                    oldSize = internalState.size
                    newSize = userState.size
                }

                val diagonals = ArrayList<DiffDiagonal>()
                val stack = ArrayList<DiffRange>()
                val fullRange = DiffRange()
                fullRange.oldStart = 0
                fullRange.oldEnd = ctx.oldSize
                fullRange.newStart = 0
                fullRange.newEnd = ctx.newSize
                stack.add(fullRange)

                // Both arrays need room for diagonals -d-1 to d+1. For example, old 3 and new 2
                // gives max (3+2+1)/2*2+1 = 7 and mid 3, and since d stays below 3, every k±1+mid
                // index falls between 0 and 6.
                val max = (ctx.oldSize + ctx.newSize + 1) / 2 * 2 + 1
                val forward = IntArray(max)
                val mid = max / 2
                val backward = IntArray(max)
                val recycled = ArrayList<DiffRange>()

                // Myers diff: split each range at its middle snake until no range is left
                while (stack.isNotEmpty()) {
                    val range = stack.removeAt(stack.size - 1)
                    var snake: DiffSnake? = null
                    // A range with an empty side gets no snake, because it is pure inserts or
                    // removes and adds no diagonal; the range is recycled instead.
                    if (range.oldSize() >= 1 && range.newSize() >= 1) {
                        val maxD = (range.newSize() + range.oldSize() + 1) / 2
                        // Seeding slot k=1 lets the d=0 pass start from the range's start corner
                        // going forward and its end corner going backward. The two arrays are
                        // shared by all ranges, and only these slots are reset.
                        forward[1 + mid] = range.oldStart
                        backward[1 + mid] = range.oldEnd
                        search@ for (d in 0 until maxD) {
                            // When old minus new size is odd, the two searches can first meet on a
                            // forward step, so only the forward pass tests for overlap; an even
                            // difference is tested in the backward pass.
                            val checkInForward = Math.abs(range.oldSize() - range.newSize()) % 2 == 1
                            val delta = range.oldSize() - range.newSize()
                            var k = -d
                            while (k <= d) {
                                val fromX: Int
                                var x: Int
                                // Step from diagonal k-1 with x+1 (a removal) when k is the top
                                // edge or that diagonal reached further; otherwise step from k+1
                                // keeping x (an insertion).
                                if (k != -d && (k == d || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                    fromX = forward[k - 1 + mid]
                                    x = fromX + 1
                                } else {
                                    fromX = forward[k + 1 + mid]
                                    x = fromX
                                }
                                var y = x - range.oldStart + range.newStart - k
                                // fromY is the point before the single edit step, so the snake
                                // records where that step began.
                                val fromY = if (d != 0 && x == fromX) y - 1 else y
                                while (x < range.oldEnd && y < range.newEnd && ctx.areItemsTheSame(x, y)) {
                                    x++
                                    y++
                                }
                                forward[k + mid] = x
                                if (checkInForward) {
                                    val backwardK = delta - k
                                    // The forward x overlaps when it reaches or passes the
                                    // backward x on the matching diagonal delta - k.
                                    if (backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + mid] <= x) {
                                        val found = DiffSnake()
                                        found.startX = fromX
                                        found.startY = fromY
                                        found.endX = x
                                        found.endY = y
                                        found.reverse = false
                                        snake = found
                                        break@search
                                    }
                                }
                                k += 2
                            }

                            val checkInBackward = (range.oldSize() - range.newSize()) % 2 == 0
                            k = -d
                            while (k <= d) {
                                val fromX: Int
                                var x: Int
                                if (k != -d && (k == d || backward[k + 1 + mid] >= backward[k - 1 + mid])) {
                                    fromX = backward[k - 1 + mid]
                                    x = fromX - 1
                                } else {
                                    fromX = backward[k + 1 + mid]
                                    x = fromX
                                }
                                var y = range.newEnd - (range.oldEnd - x - k)
                                val fromY = if (d != 0 && x == fromX) y + 1 else y
                                while (x > range.oldStart && y > range.newStart && ctx.areItemsTheSame(x - 1, y - 1)) {
                                    x--
                                    y--
                                }
                                backward[k + mid] = x
                                if (checkInBackward) {
                                    val forwardK = delta - k
                                    if (forwardK >= -d && forwardK <= d && forward[forwardK + mid] >= x) {
                                        val found = DiffSnake()
                                        found.startX = x
                                        found.startY = y
                                        found.endX = fromX
                                        found.endY = fromY
                                        found.reverse = true
                                        snake = found
                                        break@search
                                    }
                                }
                                k += 2
                            }
                        }
                    }

                    if (snake != null) {
                        if (snake.diagonalSize() > 0) {
                            val yDiff = snake.endY - snake.startY
                            val xDiff = snake.endX - snake.startX
                            diagonals.add(
                                if (yDiff != xDiff) {
                                    if (snake.reverse) {
                                        DiffDiagonal(snake.startX, snake.startY, snake.diagonalSize())
                                    } else if (yDiff > xDiff) {
                                        DiffDiagonal(snake.startX, snake.startY + 1, snake.diagonalSize())
                                    } else {
                                        DiffDiagonal(snake.startX + 1, snake.startY, snake.diagonalSize())
                                    }
                                } else {
                                    DiffDiagonal(snake.startX, snake.startY, xDiff)
                                },
                            )
                        }
                        // The left half runs from the range start to the snake start, and the
                        // right half from the snake end to the range end. The right half is pushed
                        // last, so it is split first.
                        val left = if (recycled.isEmpty()) DiffRange() else recycled.removeAt(recycled.size - 1)
                        left.oldStart = range.oldStart
                        left.newStart = range.newStart
                        left.oldEnd = snake.startX
                        left.newEnd = snake.startY
                        stack.add(left)
                        // the right half reuses the current range
                        range.oldEnd = range.oldEnd
                        range.newEnd = range.newEnd
                        range.oldStart = snake.endX
                        range.newStart = snake.endY
                        stack.add(range)
                    } else {
                        recycled.add(range)
                    }
                }

                // Diagonals are collected in stack order, so they are sorted before DiffResult
                // uses them.
                Collections.sort(diagonals, DiffComparators.byDiagonal)
                val diffResult = DiffResult(ctx, diagonals, forward, backward)
                // hasOverlap is true when at least one old item maps to a new position, and an
                // empty old list gives false.
                val hasOverlap = (0 until internalState.size).any { diffResult.oldToNewPosition(it) != -1 }
                DiffOutcome(diffResult, hasOverlap)
            }
            // Reports progress 100 and then completion with true and null; kind 4 does the same
            // through ProgressCallback and CompletionCompletionCallback.
            2 -> {
                (receiver as (Int) -> Unit).invoke(100)
                (argument as (Boolean, Any?) -> Unit).invoke(true, null)
                Unit
            }
            3 -> {
                // True only when input is an IntValue not above argument's value: 3 or 5 against 5
                // is true and 6 against 5 is false. Any input that is not an IntValue gives false.
                input is IntValue && input.value <= (argument as IntValue).value
            }
            4 -> {
                (receiver as ProgressCallback).invoke(100)
                (argument as CompletionCompletionCallback).invoke(true, null)
                Unit
            }
            5 -> {
                val scope = input as CoroutineScope
                // The scope is the receiver: CompatUtils.getOrCreateScope passes it first.
                val holder = receiver as LifecycleBoundScope
                val lifecycle = holder.lifecycle
                // Lifecycle states order DESTROYED below INITIALIZED, so only a destroyed
                // lifecycle cancels the scope, and any other state attaches the holder as an
                // observer.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(holder)
                } else {
                    scope.coroutineContext.cancel()
                }
                Unit
            }
            6 -> {
                val ctx = (receiver as Fragment).requireContext()
                val bitmap = argument as Bitmap
                // The millisecond timestamp gives each call its own file name. The JPEG is written
                // at quality 90, and use closes the stream before the path is returned.
                val tempDir = File(ctx.cacheDir, "temp_${System.currentTimeMillis()}.jpg")
                FileOutputStream(tempDir).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                }
                tempDir.absolutePath
            }
            25 -> {
                // Stores the Boolean argument in the app's DataStore under the receiver key.
                putDataStoreValue(receiver as String, argument as Boolean)
                Unit
            }
            else -> {
                (receiver as (StudentGreetings.GreetingsConfig) -> Unit)(argument as StudentGreetings.GreetingsConfig)
                Unit
            }
        }
    }
}
