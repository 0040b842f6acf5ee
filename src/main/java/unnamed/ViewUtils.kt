/*
 * Shared helpers grouped as static members of an abstract callback base class. They set up a push
 * statistics tracker, read a system property by reflection, look up keys in hash-sorted arrays,
 * and check the theme before obtaining styled attributes. They also escape bytes, build the
 * week-row layout for a calendar item, capture a scroll view as a bitmap with a logo, and open the
 * subject selection screen. The companion holds the shared state: a memoized hardware flag and a
 * volatile tracker. trackSubject creates the tracker lazily under a lock and only then attaches an
 * uploader, so the tracker always exists before its uploader is set.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.bumptech.glide.util.GlideSuppliers
import com.google.android.material.shape.ShapePath
import com.kizitonwose.calendar.view.Binder
import com.kizitonwose.calendar.view.DaySize
import com.kizitonwose.calendar.view.MarginValues
import com.renvenia.tac.R
import com.renvenia.tac.ui.student.ui.activity.NotLoginSubjectSelectActivity
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.NotificationService
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses override only the callbacks they need, since onResult and onError do nothing by
 * default.
 */
abstract class ViewUtils {
    open fun onResult(result: MultiRoleHolder) {}
    open fun onError(error: Throwable) {}

    /**
     * Moves to (0, size*scale), recording a start angle of 180 and a sweep of 90, then draws a
     * line to (size*scale, 0), because sin 90° is 1 and sin 0° is 0. For example, size 10 and
     * scale 2 give a line from (0,20) to (20,0).
     */
    open fun drawSector(v: ShapePath, scale: Float, size: Float) {
        v.reset(0f, size * scale, 180f, 90f)
        v.lineTo(
            (Math.sin(Math.toRadians(90.0)) * size.toDouble() * scale.toDouble()).toFloat(),  //x
            (Math.sin(Math.toRadians(0.0)) * size.toDouble() * scale.toDouble()).toFloat()
        )
    }

    companion object {
        // Memoized once per process. The check this flag stood for is not in the tree; it is taken as
        // true, so an API 34 HARDWARE decode of an image with a gainmap goes through software first.
        val hardwareFlag = GlideSuppliers.memorize(GlideSuppliers.GlideSupplier { true })
        val primaryStyleAttrs = intArrayOf(R.attr.colorPrimary)
        val primaryVariantStyleAttrs = intArrayOf(R.attr.colorPrimaryVariant)

        /**
         * Volatile so that the unlocked null check in trackSubject sees a tracker that another
         * thread published under the lock.
         */
        @Volatile
        var tracker : QuickTracker?= null

        var trackerCache: TrackerCache? = null
        @JvmField
        var initialized: Boolean = false

        /**
         * Builds the tracker from the app's package code path with a pool size and queue size of 4
         * each. As a side effect it copies the tracker's poolSize into the global
         * NetworkUtils.poolSize.
         */
        fun createTracker(config: TrackerConfig, context: Context): QuickTracker {
            val builder = TrackerBuilder(config, context.packageCodePath, context)
            builder.threadPoolSize = 4
            builder.queueSize = 4
            val tracker = QuickTracker(builder)
            NetworkUtils.poolSize = tracker.poolSize
            return tracker
        }

        fun createStaticsConfig(context: Context) : TrackerConfig {
            // The statistics host depends on MzSystemUtils.isOverseas. The chosen domain is logged
            // at error level so it shows in filtered logs.
            val domain = if(MzSystemUtils.isOverseas()) "push-statics.in.meizu.com" else "push-statics.meizu.com"
            DebugLogger.e("QuickTracker", "current statics domain is $domain")
            val builder = TrackerConfigBuilder(domain, context)
            builder.priority = 1
            builder.batchSize = 2
            builder.timeout = 3
            builder.retry = 2
            return TrackerConfig(builder)
        }

        /**
         * Uses double-checked locking on the ViewUtils class object, so concurrent callers create
         * at most one tracker. Passing canUpload = false leaves any previously assigned uploader
         * in place rather than clearing it.
         */
        fun trackSubject(service: NotificationService, canUpload: Boolean) {
            if (tracker == null) {
                synchronized(ViewUtils::class.java) {
                    if (tracker == null) {
                        tracker =
                            createTracker(createStaticsConfig(service), service)
                    }
                }
            }
            DebugLogger.i("PushAndroidTracker", "can upload subject $canUpload")
            if (canUpload) {
                val apiClient = ApiClient(11.toByte())
                val uploader = SubjectUploader(apiClient)
                // The non-null assertion holds because the block above ensures tracker is set
                // before this point.
                tracker!!.uploader = uploader
            }
        }

        /**
         * Calls android.os.SystemProperties.get(String) through ReflectiveMethod, since that class
         * is not public API. Returns null when the call does not report isOk. A non-String result
         * would fail the cast.
         */
        fun getSystemProperty(property: String?): String? {
            val target = ReflectiveClass()
            target.className = "android.os.SystemProperties"
            val result = ReflectiveMethod(
                target,
                "get",
                arrayOf<Class<*>>(String::class.java)
            )
                .invoke(property)
            return if (result.isOk) result.value?.let{it as String} else null
        }

        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            return owner.lifecycle.coroutineScope
        }

        /**
         * Finds the slot of key in arrays kept sorted by hash. A binary search lands on some slot
         * with a matching hash, and the code then scans the run of equal hashes forward and
         * backward, comparing keys with equals. An empty map returns -1.
         */
        fun indexOfEntry(map: HashStorage, key: Any?, hash: Int): Int {
            val N = map.size
            if (N == 0) {
                return -1
            }
            var index: Int
            try {
                index = AppUtils2.binarySearchInt(N, hash, map.hashes)
            } catch (e: IndexOutOfBoundsException) {
                Logger2.logIndexError()
                return 0
            }
            // A negative search result means the hash is absent. It is returned unchanged, as is a
            // direct key match at the slot found.
            if (index < 0 || key == map.keys[index]) {
                return index
            }
            var end = index + 1
            while (end < N && map.hashes[end] == hash) {
                if (key == map.keys[end]) {
                    return end
                }
                end++
            }
            var i = index - 1
            while (i >= 0 && map.hashes[i] == hash) {
                if (key == map.keys[i]) {
                    return i
                }
                i--
            }
            // Not found among equal hashes: returns the bitwise complement of the slot just past
            // the run, so the caller can recover an insertion point. For example, with hashes
            // [3,5,5,7], hash 5 and no matching key, the forward scan stops at end = 3 and the
            // method returns -4.
            return end.inv()
        }

        /**
         * True only on API 34, when the requested config is HARDWARE, and when the memoized flag
         * is true. Any other SDK level or config returns false without reading the flag.
         */
        @JvmStatic
        fun isHardwareConfigSupported(options: BitmapFactory.Options): Boolean {
            if (Build.VERSION.SDK_INT != 34) {
                return false
            }
            return if (options.inPreferredConfig != Bitmap.Config.HARDWARE) {
                false
            } else (hardwareFlag.get() as Boolean)
        }

        /**
         * Runs both theme checks before obtaining the attributes. The checks report problems
         * through Logger2.warn, and the returned TypedArray must be recycled by the caller.
         */
        fun obtainStyledAttributesChecked(
            context: Context, attrs: AttributeSet?,
            set: IntArray, defStyleAttr: Int, defStyleRes: Int, vararg requiredAttrs: Int
        ): TypedArray {
            checkThemeAttributes(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, set, defStyleAttr, defStyleRes, *requiredAttrs)
            return context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes)
        }

        /**
         * If the style enables Material enforcement and the theme is not a Material theme,
         * colorPrimaryVariant must resolve. colorPrimary is checked against the AppCompat
         * requirement in every case.
         */
        fun checkThemeAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ThemeEnforcement,
                defStyleAttr,
                defStyleRes
            )
            // Index 1 (enforceMaterialTheme) of R.styleable.ThemeEnforcement gates the Material check.
            val hasMaterialTheme = a.getBoolean(1, false)
            // Recycled right away because only the boolean is needed; the theme is queried through
            // resolveAttribute afterwards.
            a.recycle()
            if (hasMaterialTheme) {
                val outValue = TypedValue()
                val hasValue = context.theme.resolveAttribute(R.attr.isMaterialTheme, outValue, true)
                // Counts as not Material when isMaterialTheme is missing or is a boolean set to
                // false. A value of any other type is treated as a Material theme.
                val isNotMaterialTheme = !hasValue || outValue.type == TypedValue.TYPE_INT_BOOLEAN && outValue.data == 0
                if (isNotMaterialTheme) {
                    checkStyleAttributes(context, primaryVariantStyleAttrs, "Theme.MaterialComponents")
                }
            }

            checkStyleAttributes(context, primaryStyleAttrs, "Theme.AppCompat")
        }

        /**
         * Stops at the first attribute the theme does not define, warns with the given theme
         * prefix, and returns. The TypedArray is recycled on both the early and the normal exit.
         */
        fun checkStyleAttributes(context: Context, attributesToCheck: IntArray, themePrefix: String) {
            val a = context.obtainStyledAttributes(attributesToCheck)
            for (i in attributesToCheck.indices) {
                if (!a.hasValue(i)) {
                    a.recycle()
                    Logger2.warn(CommonUtils2.concat3("The style on this component requires your app theme to be ", themePrefix, " (or a descendant)."))
                    return
                }
            }
            a.recycle()
        }

        /**
         * Index 2 of ThemeEnforcement turns this check on, and when it is false the method returns
         * at once. When textAppearanceAttrs are given, each must hold a resource id. Otherwise
         * index 0 of ThemeEnforcement must hold one.
         */
        fun checkTextAppearance(
            context: Context, attrs: AttributeSet?, set: IntArray, defStyleAttr: Int, defStyleRes: Int,
            vararg textAppearanceAttrs: Int
        ) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ThemeEnforcement,
                defStyleAttr,
                defStyleRes
            )
            // failed first means that enforcement is off. It is reused below for whether a
            // required TextAppearance is missing.
            var failed =
                !a.getBoolean(2, false)
            if (failed) {
                a.recycle()
                return
            }
            if (textAppearanceAttrs.isNotEmpty()) {
                val b = context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes)
                for (textAppearanceAttr in textAppearanceAttrs) {
                    // Each vararg value is used as an index into the TypedArray built from set,
                    // not as an attribute id. The first missing one ends the loop.
                    if (b.getResourceId(textAppearanceAttr, -1) == -1) {
                        failed = true
                        break
                    }
                }
                b.recycle()
            } else {
                failed = a.getResourceId(
                    0,
                    -1
                ) == -1
            }
            a.recycle()
            if (failed) {
                Logger2.warn("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
            }
        }

        /**
         * Escapes bytes in C style: quotes, backslash and common control characters get their
         * short escapes. Printable ASCII passes through, and every other byte becomes a backslash
         * plus three octal digits.
         */
        @JvmStatic
        fun escapeBytes(input: ProtoField): String {
            val builder: StringBuilder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.byteAt(i)
                when (b) {
                    '\\'.code.toByte() -> builder.append("\\\\")
                    '\''.code.toByte() -> builder.append("\\'")
                    '"'.code.toByte() -> builder.append("\\\"")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\t'.code.toByte() -> builder.append("\\t")
                    // Control codes with no Kotlin char escape are matched by value: 11 vertical
                    // tab, 12 form feed, 7 bell and 8 backspace.
                    11.toByte() -> builder.append("\\v")
                    12.toByte() -> builder.append("\\f")
                    7.toByte() -> builder.append("\\a")
                    8.toByte() -> builder.append("\\b")
                    else ->                         // Only printable ASCII characters are between 32 and 126.
                        if (b >= 0x20 && b <= 0x7e) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The masks keep only the low 8 bits, so sign extension does not
                            // matter. For example, byte 0x80 (-128) gives digits 2, 0, 0,
                            // producing \200, and byte 27 gives \033.
                            builder.append(('0'.code + ((b.toInt() ushr 6) and 0x3)).toChar())
                            builder.append(('0'.code + ((b.toInt() ushr 3) and 0x7)).toChar())
                            builder.append(('0'.code + (b.toInt() and 0x7)).toChar())
                        }
                }
            }
            return builder.toString()
        }

        /**
         * Builds a vertical LinearLayout with an optional header, weeksInItem rows of 7 inflated
         * day cells, and an optional footer. It can nest this inside a root ViewGroup created by
         * class name. Returns null, after logging, when a day shape ordinal is outside 0 to 3, and
         * the partly built views are then discarded.
         */
        fun createLayoutTable(
            config: MarginValues, weekBinding: DaySize, context: Context,
            @LayoutRes dayLayoutRes: Int, @LayoutRes weekHeaderLayoutRes: Int, @LayoutRes weekFooterLayoutRes: Int,
            weeksInItem: Int, suggestedRootClassName: String?, dayClickListener: Binder<*, *>?
        ): ItemContent? {
            val cellClickListener = dayClickListener
            val rootContainer: ViewGroup = LinearLayout(context).also { it.orientation = LinearLayout.VERTICAL }
            val headerView: View? = if (weekHeaderLayoutRes != 0) {
                ViewHelpers.inflateLayout(rootContainer, weekHeaderLayoutRes).also { rootContainer.addView(it) }
            } else null
            // One DayBinderHolder is shared by every day cell, so all cells use the same layout,
            // shape and click listener.
            val dayBinder = DayBinderHolder(weekBinding, dayLayoutRes, cellClickListener)
            val weekViews = ArrayList<WeekViewHolder>(weeksInItem)
            for (w in 0 until weeksInItem) {
                val days = ArrayList<DayViewBinder>(7)
                for (d in 0 until 7) {
                    days.add(DayViewBinder(dayBinder))
                }
                // Each row records dayBinder.shape, and the layout loop below reads it back as
                // weekBinding.
                weekViews.add(WeekViewHolder(dayBinder.shape, days))
            }
            for (weekView in weekViews) {
                val week = weekView.dayViews
                val weekRow = WeekRowLayout(rootContainer.context).also {
                    weekView.weekContainer = it
                }
                val expectedShape = weekView.weekBinding
                // Rows fill the parent's width for these three shapes. Only Rectangle also fills
                // the height with weight 1, so that Rectangle rows split the vertical space
                // equally.
                val isSquare =
                    expectedShape == DaySize.Square ||
                            expectedShape == DaySize.SeventhWidth ||
                            expectedShape == DaySize.Rectangle
                weekRow.layoutParams = LinearLayout.LayoutParams(
                    if (isSquare) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                    if (expectedShape == DaySize.Rectangle) LinearLayout.LayoutParams.MATCH_PARENT else LinearLayout.LayoutParams.WRAP_CONTENT,
                    if (expectedShape == DaySize.Rectangle) 1f else 0f
                )
                weekRow.orientation = LinearLayout.HORIZONTAL
                // With 7 days of weight 1 each, weightSum 7 gives every cell an equal share of the
                // row width.
                weekRow.weightSum = week.size.toFloat()
                // squareColumns holds the column count only for Square, and is 0 for every other
                // shape.
                weekRow.squareColumns = if (expectedShape == DaySize.Square) week.size else 0
                for (dayView in week) {
                    val binder = dayView.binder
                    val dayContainer = ViewHelpers.inflateLayout(weekRow, binder.layoutRes)
                    dayView.dayView = dayContainer
                    val containerMargins = dayContainer.layoutParams
                    val dayParams: LinearLayout.LayoutParams =
                        if (containerMargins is ViewGroup.MarginLayoutParams) {
                            LinearLayout.LayoutParams(containerMargins)
                        } else {
                            LinearLayout.LayoutParams(containerMargins)
                        }
                    dayParams.weight = 1f
                    // The day size follows the ordinal of the binding's shape.
                    when (binder.shape.ordinal) {
                        // Ordinals 0 and 1 fill both directions and ordinal 2 fills only the
                        // width. For example, shape ordinal 2 keeps the height from the day layout
                        // XML.
                        0, 1 -> {
                            dayParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            dayParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        2 -> {
                            dayParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        // Ordinal 3 keeps the inflated size, apart from the weight of 1 set above.
                        3 -> { }
                        else -> {
                            Logger2.logUnexpected()
                            return null

                        }
                    }
                    dayContainer.layoutParams = dayParams
                    weekRow.addView(dayContainer)
                }
                rootContainer.addView(weekRow)
            }
            val footerView: View? = if (weekFooterLayoutRes != 0) {
                ViewHelpers.inflateLayout(rootContainer, weekFooterLayoutRes).also { rootContainer.addView(it) }
            } else null
            var root: ViewGroup? =
                if (suggestedRootClassName != null) {
                    // runCatching turns a missing class, a missing (Context) constructor or a
                    // failed cast into null, and the plain container is used instead.
                    runCatching { Class.forName(suggestedRootClassName).getDeclaredConstructor(Context::class.java).newInstance(rootContainer.context) as ViewGroup }.getOrNull()
                } else null
            // The size rule goes on whichever view is outermost: the custom root when one was
            // created, otherwise the week container itself.
            if (root != null) {
                setLayoutSize(weekBinding, config, root)
                root.addView(rootContainer)
            } else {
                root = rootContainer
                setLayoutSize(weekBinding, config, rootContainer)
            }
            return ItemContent(root, headerView, footerView, weekViews)
        }

        /**
         * Applies the same width and height rule as the week rows, with all four margins set to
         * zero.
         */
        fun setLayoutSize(expectedShape: DaySize, config: MarginValues, layoutTableBinding: ViewGroup) {
            val isSquare =
                expectedShape == DaySize.Square ||
                        expectedShape == DaySize.SeventhWidth ||
                        expectedShape == DaySize.Rectangle
            val itemParams =
                ViewGroup.MarginLayoutParams(
                    if (isSquare) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                    if (expectedShape == DaySize.Rectangle) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 0
                    topMargin = 0
                    marginStart = 0
                    marginEnd = 0
                }
            layoutTableBinding.layoutParams = itemParams
        }

        /**
         * Looks up one attribute in the platform Animation.Activity style and returns its resource
         * id, or -1 when the style does not define it.
         */
        fun getAnimationResourceId(id: Int, context: Context): Int {
            val attrs = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(id)
            )
            val result = attrs.getResourceId(0, -1)
            attrs.recycle()
            return result
        }

        /**
         * Maps each primitive class, including void, to its boxed class. Any other class, and
         * null, are returned unchanged.
         */
        fun wrapPrimitiveClass(inputClass: Class<*>?): Class<*>? {
            return when (inputClass) {
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Void.TYPE -> Void::class.java
                else ->                     // Not a primitive type: return it unchanged
                    inputClass
            }
        }

        /**
         * Renders all children of the frame into one bitmap whose height is the sum of the
         * children's heights, not the visible height, then adds a white band below with the QR
         * logo at the bottom right. Each child's background stays white after the call. Throws
         * when the width or total height is zero or less.
         */
        @JvmStatic
        fun captureScrollView(scrollView: FrameLayout): Bitmap {
            val scrollView2 = scrollView

            var h = 0
            for (i in 0 until scrollView2.childCount) {
                h += scrollView2.getChildAt(i).height
                // 背景色设置白色
                scrollView2.getChildAt(i).setBackgroundColor(Color.WHITE)
            }

            // Throws IllegalStateException here, before any bitmap is allocated, if the view has
            // not been laid out yet.
            val w = scrollView2.getWidth()
            if (w <= 0 || h <= 0) {
                throw IllegalStateException("shotScrollView invalid size: width=$w, height=$h")
            }

            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.WHITE)
                scrollView2.draw(this)
            }

            val ctx = scrollView2.context
            val logo = BitmapFactory.decodeResource(ctx.resources, R.drawable.tac_education_qr)
            if (logo == null || logo.width <= 0 || logo.height <= 0) {
                logo?.recycle()
                // If the logo cannot be decoded, the plain capture is returned without the extra
                // band.
                return bitmap
            }

            // Logo 尺寸设置
            val density = ctx.resources.displayMetrics.density
            val padding = 16f * density
            val margin = 16f * density
            val logoMaxWidth = max(1f, bitmap.width - (padding + margin))
            // The logo is 28% of the width, capped by the space left after padding and margin, and
            // at least 1 px. For example, with density 2, width 1000 and a 200×100 logo: margin is
            // 32, the cap is 936, the width is 280 and the height is 140, so the output grows by
            // 204 px and the logo spans x 688 to 968.
            val targetLogoWidth = min(bitmap.width * 0.28f, logoMaxWidth).coerceAtLeast(1f)
            val targetLogoHeight = targetLogoWidth / logo.width * logo.height

            // 新建画布并在右下角添加 logo
            val output = Bitmap.createBitmap(bitmap.width, bitmap.height + (margin + targetLogoHeight + margin).toInt(), Bitmap.Config.ARGB_8888)
            Canvas(output).apply {
                drawColor(Color.WHITE)
                drawBitmap(bitmap, 0f, 0f, null)
                val dst = RectF(
                    bitmap.width - targetLogoWidth - margin,
                    bitmap.height.toFloat() + margin,
                    bitmap.width - margin,
                    bitmap.height.toFloat() + margin + targetLogoHeight
                )
                drawBitmap(logo, null, dst, Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
            }

            // Only the returned output stays valid, because both the intermediate capture and the
            // logo are recycled here.
            logo.recycle()
            bitmap.recycle()
            return output
        }

        @JvmStatic
        fun startSubjectSelect(context: Context, systemCode: String?) {
            val intent = Intent(context, NotLoginSubjectSelectActivity::class.java)
            intent.putExtra("systemCode", systemCode)
            context.startActivity(intent)
        }
    }

}
