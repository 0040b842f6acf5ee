package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.graphics.PathParser
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Members of the Checks grab bag that only library-internal copies use: the root CA store of the
 * push SDK, class-reference helpers, snapshot list updates, motion easing and duration packing.
 * Split out of Checks so its checks serve the app; these wait for KClassLike,
 * StateListRecord, Snapshots, DurationScale and the path parser of ArgbEvaluator2.
 */
object ChecksInternals {

    /**
     * The field is volatile so that the unsynchronized null check in loadRootCaStore sees a fully
     * built store published by another thread.
     */
    @Volatile
    @JvmField
    var cachedRootCas: BksKeyStore? = null

    @JvmField
    var initialized = false

    @JvmField
    var styleHolder: Any? = null

    @JvmField
    var configHolder: Any? = null

    @JvmField
    var resourceHolder: Any? = null

    @JvmField
    var colorHolder: Any? = null

    @JvmField
    var sizeHolder: Any? = null

    @JvmField
    var fontHolder: Any? = null


    /** Guards reads and updates of list state records. */
    @JvmField
    val LOCK = Any()


    /** Stores [newList] in [record] only if no other update happened since [expectedModification] was read. */
    fun attemptUpdate(
        record: StateListRecord,
        expectedModification: Int,
        newList: ImmutableItems?,
        structural: Boolean
    ): Boolean {
        // This is an optimistic update. If the record's modification is 4 and the caller read 4,
        // the list is stored and the count becomes 5. A second caller that also read 4 then gets
        // false and must re-read.
        return synchronized(LOCK) {
            val modification = record.modification
            if (modification == expectedModification) {
                record.list = newList
                if (structural) {
                    record.structuralChange++
                }
                record.modification = modification + 1
                true
            } else {
                false
            }
        }
    }


    @Throws(IOException::class)
    fun loadRootCaStore(context: Context?): BksKeyStore? {
        System.currentTimeMillis()
        var ins: InputStream? = null
        if (context != null) {
            // The application context is recorded only if none was recorded yet.
            if (CompatUtils.context == null) {
                CompatUtils.context = context.applicationContext
            }
            if (cachedRootCas == null) {
                synchronized(ChecksInternals::class.java) {
                    // The null test is repeated inside the lock so a thread that waited on it does
                    // not build a second store.
                    if (cachedRootCas == null) {
                        try {
                            val inStream = RootCaStreams.openRootCaStream(context)
                            if (inStream != null) {
                                ins = inStream
                            }
                        } catch (e: RuntimeException) {
                            // fall back to the bundled store below
                        }
                        // A null stream from RootCaStreams also falls back to the bundled asset,
                        // not only a RuntimeException.
                        val stream = ins ?: context.assets.open("hmsrootcas.bks")
                        cachedRootCas = BksKeyStore(stream)
                    }
                }
            }
            System.currentTimeMillis()
            return cachedRootCas
        }
        // A null context throws NullPointerException.
        ThrowHelper.throwNullPointer("context is null")
        return null
    }

    fun KotlinClassRef.getJavaClass(): Class<*> {
        // A receiver that is not a ClassProvider fails the cast with ClassCastException.
        return (this as ClassProvider).getJavaClass()
    }

    fun KotlinClassRef.getWrapperClass(): Class<*> {
        val jClass = (this as ClassProvider).getJavaClass()
        // Non-primitive classes return unchanged. Primitives map to their boxed types, so int
        // gives Integer and void gives Void.
        if (!jClass.isPrimitive) return jClass
        return when (jClass.name) {
            "double" -> Double::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "void" -> Void::class.java
            "boolean" -> Boolean::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "short" -> Short::class.javaObjectType
            else -> jClass
        }
    }

    fun Class<*>.toKClass(): KClassImpl {
        return ClassKeyProvider.of(this)
    }


    fun readableRecord(list: SnapshotStateList<*>): StateListRecord {
        val record = list.firstStateRecord
        // Unlike structuralChangeCount, which uses Snapshots.current, this read passes the list to
        // Snapshots.readable.
        return Snapshots.readable(record, list) as StateListRecord
    }


    fun structuralChangeCount(list: SnapshotStateList<*>): Int {
        val record = list.firstStateRecord
        return (Snapshots.current(record) as StateListRecord).structuralChange
    }


    /** Applies [block] to a builder of the list's current items and retries until the result is stored. */
    fun mutateList(list: SnapshotStateList<*>, block: (ItemsBuilder) -> Any?): Boolean {
        // The block can run more than once, because every failed commit re-reads the record and
        // rebuilds from the fresh list.
        while (true) {
            val modification: Int
            val current: ImmutableItems?
            synchronized(LOCK) {
                val record = Snapshots.current(list.firstStateRecord) as StateListRecord
                modification = record.modification
                current = record.list
            }
            // The record's list must be non-null here. The block edits a builder copy outside the
            // lock, so readers never see a half-built list.
            val builder = current!!.builder()
            val result = block(builder)
            val updated = builder.build()
            // When the block leaves the items unchanged, nothing is written or notified and its
            // result is returned directly.
            if (updated != current) {
                val record = list.firstStateRecord
                val snapshot: SnapshotHandle
                val applied: Boolean
                synchronized(Snapshots.lock) {
                    snapshot = Snapshots.currentSnapshot()
                    applied = attemptUpdate(
                        Snapshots.writableRecord(record, list, snapshot) as StateListRecord,
                        modification,
                        updated,
                        true
                    )
                }
                // The write is announced after the snapshot lock is released, whether or not the
                // commit succeeded.
                Snapshots.notifyWrite(snapshot, list)
                if (!applied) {
                    continue
                }
            }
            // The block must return a Boolean, since its result is cast here.
            return result as Boolean
        }
    }

    fun resolveMotionEasing(
        context: Context,
        attrResId: Int,
        fallback: TimeInterpolator?
    ): TimeInterpolator? {
        val typedValue = TypedValue()
        // An attribute that does not resolve returns the caller's fallback. A resolved attribute
        // that is not a string is an error.
        val z = context.theme.resolveAttribute(attrResId, typedValue, true)
        if (!z) {
            return fallback
        }
        if (typedValue.type != TypedValue.TYPE_STRING) {
            ThrowHelper.throwIllegalArgument("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            return null
        }
        val easing = typedValue.string.toString()
        if (!Checks.isFunctionCall(easing, "cubic-bezier") && !Checks.isFunctionCall(easing, "path")) {
            // Strings that are neither form are treated as an interpolator resource and loaded by
            // the resolved resource id.
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
        }
        return when {
            Checks.isFunctionCall(easing, "cubic-bezier") -> {
                // For "cubic-bezier(0.4,0,0.2,1)", the substring skips the name and its
                // parenthesis and drops the closing one, giving "0.4,0,0.2,1". That splits into
                // exactly four control points.
                val cubicWithPrefix = easing.substring("cubic-bezier".length + 1, easing.length - 1)
                val cbValues = Pattern.compile(",").split(cubicWithPrefix)
                if (cbValues.size != 4) {
                    throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${cbValues.size}")
                }

                PathInterpolator(
                    Checks.parseControlPoint(cbValues, 0),
                    Checks.parseControlPoint(cbValues, 1),
                    Checks.parseControlPoint(cbValues, 2),
                    Checks.parseControlPoint(cbValues, 3)
                )
            }
            Checks.isFunctionCall(easing, "path") -> {
                // The text inside "path(...)" is parsed into commands and added to a Path. A parse
                // failure is rethrown as a RuntimeException.
                val pathData = easing.substring("path".length + 1, easing.length - 1)
                val path = Path()
                val commands = PathParser.createNodesFromPathData(pathData)
                try {
                    PathParser.PathDataNode.nodesToPath(commands, path)
                } catch (e: RuntimeException) {
                    ThrowHelper.throwRuntime("Error in parsing $pathData", e)
                    return null
                }
                PathInterpolator(path)
            }
            else -> {
                ThrowHelper.throwIllegalArgument("Invalid motion easing type: $easing")
                null
            }
        }
    }

    fun durationOf(value: Int, unit: DurationUnit): Long {
        // Units up to seconds take the fast path, because an Int count of them always fits in
        // nanoseconds. For example, 3 seconds becomes 3,000,000,000 ns, shifted to 6,000,000,000
        // with the low bit clear.
        if (unit <= DurationUnit.SECONDS) {
            return TimeUnit.NANOSECONDS.convert(value.toLong(), unit.toTimeUnit()) shl 1
        }
        return durationOfLong(value.toLong(), unit)
    }

    fun durationOfLong(value: Long, unit: DurationUnit): Long {
        val sourceUnit = unit.toTimeUnit()
        val nanosUnit = TimeUnit.NANOSECONDS
        // Largest magnitude, in the source unit, that still fits as nanoseconds
        val maxInUnit = sourceUnit.convert(4611686018426999999L, nanosUnit)
        // Values within range are stored as nanoseconds with the low bit clear.
        if (-maxInUnit <= value && value <= maxInUnit) {
            return nanosUnit.convert(value, sourceUnit) shl 1
        }
        // Out-of-range values fall back to milliseconds. TimeUnit.convert saturates at the Long
        // limits, the result is clamped to a fixed range and then tagged with the low bit, so 5 ms
        // becomes 11.
        return Checks.encodeDuration(
            TimeUnit.MILLISECONDS.convert(value, sourceUnit)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }
}
