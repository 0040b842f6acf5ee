/*
 * Keeps the ordered set of picked media items together with a code telling whether they are
 * images, videos or both, and checks whether another item may be picked; the same class also
 * carries a gradient Shader or a ColorStateList built from a color XML resource. The constructor
 * chosen decides what the two untyped fields hold, so the selection methods cast selectedItems to
 * LinkedHashSet and getIncapableCause casts value to BaseActivity, while hasStatefulColor casts
 * them to ColorStateList and Shader. add and remove keep collectionType in step with the set, and
 * saveState or saveToBundle write the keys restoreState reads back.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Xml
import android.webkit.MimeTypeMap
import androidx.core.content.res.ColorStateListInflaterCompat
import com.renvenia.tac.R
import com.enzo.matisse.internal.entity.Item
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

class ItemSelection {
    // 选中项集合（LinkedHashSet）、颜色列表（ColorStateList）或其他附带对象
    var selectedItems: Any? = null
    val value: Any?  // 上下文、着色器（Shader）或其他来源对象
    var collectionType: Int = COLLECTION_UNDEFINED

    // 带缓存对象的构造函数
    constructor(source: CacheSource?) {
        // selectedItems holds whatever CacheUtils.newCache returns here, not an item set, so the
        // selection methods would fail their cast until restoreState replaces it.
        this.selectedItems = CacheUtils.newCache(150, SelectionCallback(this, 1))
        this.value = source
    }

    // Context-based constructor
    constructor(context: BaseActivity<*>?) {
        this.value = context
        // A fresh selection starts empty, with collectionType at COLLECTION_UNDEFINED until the
        // first add.
        this.selectedItems = LinkedHashSet<Item>()
    }

    // Shader and ColorStateList-based constructor
    constructor(shader: Shader?, colorStateList: ColorStateList?, defaultColor: Int) {
        this.value = shader
        this.selectedItems = colorStateList
        // collectionType carries a color here, not a collection code: fromXml passes 0 for
        // gradients and the list's defaultColor for selectors.
        this.collectionType = defaultColor
    }

    // Constructor with a source object, a type and a String
    constructor(item: SourceRecord?, type: Int, source: String?) {
        this.value = item
        this.collectionType = type
        this.selectedItems = source
    }

    fun add(item: Item) {
        val mimeType = item.mimeType
        // The conflict test runs before insertion, so a rejected item never enters the set; the
        // return ends add in case that call does not throw.
        if (isConflicting(item)) {
            // 如果选择项冲突，抛出异常
            ThrowHelper.throwIllegalState("Can't select images and videos at the same time.")
            return
        }

        // LinkedHashSet.add returns false for an item already present, so a duplicate changes
        // neither order nor type. Otherwise the type only moves forward: the first image or video
        // fixes IMAGE or VIDEO, and the other kind then makes it MIXED, e.g. image then video
        // gives 0, 1, 3. An item that is neither leaves an undefined type undefined.
        if ((selectedItems as LinkedHashSet<Item>).add(item)) {
            when (collectionType) {
                COLLECTION_UNDEFINED -> {
                    // 如果类型未确定，根据选项设置类型
                    if (mimeType != null && mimeType.startsWith("image")) {
                        collectionType = COLLECTION_IMAGE
                    } else if (item.isVideo()) {
                        collectionType = COLLECTION_VIDEO
                    }
                }
                COLLECTION_IMAGE -> {
                    // 如果已经是图片集合，但添加了视频
                    if (item.isVideo()) {
                        collectionType = COLLECTION_MIXED
                    }
                }
                COLLECTION_VIDEO -> {
                    // 如果已经是视频集合，但添加了图片
                    if (mimeType != null && mimeType.startsWith("image")) {
                        collectionType = COLLECTION_MIXED
                    }
                }
            }
        }
    }

    // 获取选中项的序号（从 1 开始），如果找不到返回 DEFAULT_EMPTY_INDEX
    fun indexOf(item: Item): Int {
        // Copies the set into a list on each call; LinkedHashSet keeps insertion order, so the
        // third item picked returns 3.
        val index = ArrayList(selectedItems as LinkedHashSet<Item>).indexOf(item)
        return if (index == -1) DEFAULT_EMPTY_INDEX else index + 1
    }

    // 保存当前状态，返回 Bundle
    fun saveState(): Bundle {
        val saved = Bundle()
        // Items are stored in insertion order, which restoreState turns back into a LinkedHashSet
        // with the same order.
        saved.putParcelableArrayList(STATE_SELECTION, ArrayList(selectedItems as LinkedHashSet<Item>))  // 保存选中的项
        saved.putInt(STATE_COLLECTION_TYPE, collectionType)  // 保存集合类型
        return saved
    }

    // 获取导致无法选中的原因
    fun getIncapableCause(item: Item): IncapableCause? {
        // Requires the instance built from a BaseActivity; any other value makes this cast throw.
        val context: Context = value as BaseActivity<*>

        // 检查是否超过最大选择数量
        if (isMaxReached()) {
            // Checks run in a fixed order, count limit, then type conflict, then file type, and
            // the first failing one is returned; the message shows spanCount, or 0 when it is
            // non-positive and the type is IMAGE or VIDEO.
            val maxCount: Int = SelectionSpec.DEFAULT.spanCount.let { count ->
                when (collectionType) {
                    COLLECTION_IMAGE, COLLECTION_VIDEO -> if (count > 0) count else 0
                    else -> count
                }
            }
            return IncapableCause(
                context.getString(R.string.matisse_error_over_count, maxCount)
            )
        }

        // 如果存在类型冲突
        if (isConflicting(item)) {
            return IncapableCause(
                context.getString(R.string.matisse_error_type_conflict)
            )
        }

        // 逐个比对允许的 MIME 类型的扩展名
        val contentResolver: ContentResolver = context.contentResolver
        // An item is accepted as soon as any filter has a matching extension; with no filters, or
        // a null uri, the loop ends and the file-type cause is returned.
        for (filter in SelectionSpec.DEFAULT.mimeTypes) {
            val uri: Uri? = item.uri
            val map = MimeTypeMap.getSingleton()
            if (uri == null) {
                continue
            }
            // The extension comes from the resolver's MIME type; if it equals a candidate the item
            // is accepted at once.
            val extension = map.getExtensionFromMimeType(contentResolver.getType(uri))
            var pathResolved = false
            var path: String? = null
            for (candidate in filter.extensions) {
                if (candidate != extension) {
                    // 扩展名不符时，改用文件路径的后缀比对
                    if (!pathResolved) {
                        path = PhotoMetadataUtils.getPath(contentResolver, uri)
                        if (!TextUtils.isEmpty(path)) {
                            path = path!!.lowercase(Locale.US)
                        }
                        pathResolved = true
                    }
                    if (path == null || !path.endsWith(candidate)) {
                        continue
                    }
                }
                return null
            }
        }

        // 如果文件类型无法识别
        return IncapableCause(
            context.getString(R.string.matisse_error_file_type)
        )
    }

    // 判断是否有带有状态变化的颜色
    fun hasStatefulColor(): Boolean {
        // Meant for color instances: true only when there is no shader and the ColorStateList
        // reports isStateful, so gradient instances give false.
        return value as Shader? == null && (selectedItems as ColorStateList?)?.isStateful == true
    }

    // 判断选中的项是否已达到最大数量
    fun isMaxReached(): Boolean {
        val size = (selectedItems as LinkedHashSet<Item>).size
        // A non-positive spanCount is forced to 0 only for IMAGE or VIDEO. The test is equality
        // with the size, e.g. spanCount 9 reports true at exactly 9 items.
        var maxCount = SelectionSpec.DEFAULT.spanCount
        if (maxCount <= 0 && (collectionType == COLLECTION_IMAGE || collectionType == COLLECTION_VIDEO)) {
            maxCount = 0
        }
        return size == maxCount
    }

    // 恢复选择状态，传入 Bundle 以恢复数据
    fun restoreState(saved: Bundle?) {
        // A null bundle resets to an empty set but leaves collectionType as it was.
        if (saved == null) {
            selectedItems = LinkedHashSet<Item>()  // 如果为空，初始化为空集合
            return
        }
        // A missing list restores an empty set and a missing type restores COLLECTION_UNDEFINED;
        // assigning a new LinkedHashSet also gives an item set to instances whose selectedItems
        // held something else.
        val saveSet = saved.getParcelableArrayList<Item>(STATE_SELECTION) ?: emptyList()  // 获取保存的选中项
        selectedItems = LinkedHashSet(saveSet) // 恢复选中项
        collectionType = saved.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED)  // 恢复集合类型
    }

    // 将当前状态保存到 Bundle 中
    fun saveToBundle(outState: Bundle) {
        outState.putParcelableArrayList(STATE_SELECTION, ArrayList(selectedItems as LinkedHashSet<Item>))  // 保存选中项
        outState.putInt(STATE_COLLECTION_TYPE, collectionType)  // 保存集合类型
    }

    // 移除指定的项
    fun remove(item: Item) {
        if ((selectedItems as LinkedHashSet<Item>).remove(item)) {
            // Removing the last item resets the type to undefined. Only MIXED is rechecked by
            // scanning the rest, e.g. removing the only video from one image plus one video gives
            // IMAGE; if neither kind remains the type stays MIXED.
            if ((selectedItems as LinkedHashSet<Item>).isEmpty()) {
                collectionType = COLLECTION_UNDEFINED
            } else if (collectionType == COLLECTION_MIXED) {
                var hasImage = false
                var hasVideo = false
                for (selected in selectedItems as LinkedHashSet<Item>) {
                    val selectedMimeType = selected.mimeType
                    if (selectedMimeType != null && selectedMimeType.startsWith("image") && !hasImage) {
                        hasImage = true
                    }
                    if (selected.isVideo() && !hasVideo) {
                        hasVideo = true
                    }
                }
                collectionType = if (!hasImage || !hasVideo) {
                    if (hasImage) COLLECTION_IMAGE else if (hasVideo) COLLECTION_VIDEO else collectionType
                } else {
                    COLLECTION_MIXED
                }
            }
        }
    }

    // 判断当前项是否与其他选中的项冲突
    fun isConflicting(item: Item): Boolean {
        val mimeType = item.mimeType
        // Conflicts exist only when SelectionSpec.DEFAULT.onlyShowImages is true: then an image
        // clashes with VIDEO or MIXED, a video with IMAGE or MIXED, and an undefined type accepts
        // anything. With the flag false nothing conflicts, which is how add can reach MIXED.
        return SelectionSpec.DEFAULT.onlyShowImages && (
                (mimeType != null && mimeType.startsWith("image") && (collectionType == COLLECTION_VIDEO || collectionType == COLLECTION_MIXED)) ||
                        (item.isVideo() && (collectionType == COLLECTION_IMAGE || collectionType == COLLECTION_MIXED))
                )
    }

    // 伴随对象，提供从 XML 创建 ItemSelection 的静态方法
    companion object {
        /**
         * Bundle keys shared by saveState, saveToBundle and restoreState; renaming one stops
         * earlier saved state from being restored.
         */
        private const val STATE_SELECTION = "state_selection"
        private const val STATE_COLLECTION_TYPE = "state_collection_type"

        /**
         * The only values add and remove assign to collectionType for selections.
         */
        private const val COLLECTION_UNDEFINED = 0
        private const val COLLECTION_IMAGE = 1
        private const val COLLECTION_VIDEO = 2
        private const val COLLECTION_MIXED = 3

        private const val DEFAULT_EMPTY_INDEX = Int.MIN_VALUE

        private const val TAG_GRADIENT = "gradient"
        private const val TAG_SELECTOR = "selector"
        private const val TAG_ITEM = "item"

        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
        private const val STR_START_X = "startX"
        private const val STR_START_Y = "startY"
        private const val STR_END_X = "endX"
        private const val STR_END_Y = "endY"
        private const val STR_CENTER_X = "centerX"
        private const val STR_CENTER_Y = "centerY"
        private const val STR_TYPE = "type"
        private const val STR_START_COLOR = "startColor"
        private const val STR_CENTER_COLOR = "centerColor"
        private const val STR_END_COLOR = "endColor"
        private const val STR_TILE_MODE = "tileMode"
        private const val STR_GRADIENT_RADIUS = "gradientRadius"

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(
            res: Resources, id: Int, theme: Resources.Theme?
        ): ItemSelection {
            // Parses a color resource whose root is gradient or selector into a shader-backed or
            // list-backed instance; any other root tag throws XmlPullParserException.
            val parser: XmlPullParser = res.getXml(id)
            // 获取 XML 属性集
            val attrs = Xml.asAttributeSet(parser)
            var type = 0

            // 跳过所有内容，直到遇到开始标签或文档结束
            while ((parser.next().also { type = it }) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT
            ) {
                // 跳过所有文本和注释节点
            }

            // 如果没有开始标签，抛出异常
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            // 获取当前标签名
            val name = parser.name
            return when (name) {
                TAG_GRADIENT -> {
                    // 处理渐变色
                    val subName = parser.name
                    if (subName == TAG_GRADIENT) {
                        // 获取渐变色属性
                        val array = AppUtils2.obtainStyledAttributes(
                            res, theme, attrs, androidx.core.R.styleable.GradientColor
                        )
                        var startX = 0f
                        var startY = 0f
                        var endX = 0f
                        var endY = 0f
                        var centerX = 0f
                        var centerY = 0f
                        var radius = 0f
                        var type = 0
                        var startColor = Color.TRANSPARENT
                        var hasCenterColor = false
                        var centerColor = Color.TRANSPARENT
                        var endColor = Color.TRANSPARENT
                        var tileMode = 0

                        // 从属性中获取渐变的位置、颜色等信息
                        if (parser.getAttributeValue(ANDROID_NS, STR_START_X) != null) {
                            startX = array.getFloat(8, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_START_Y) != null) {
                            startY = array.getFloat(9, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_END_X) != null) {
                            endX = array.getFloat(10, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_END_Y) != null) {
                            endY = array.getFloat(11, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_CENTER_X) != null) {
                            centerX = array.getFloat(3, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_CENTER_Y) != null) {
                            centerY = array.getFloat(4, 0f)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_TYPE) != null) {
                            type = array.getInt(2, 0)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_START_COLOR) != null) {
                            startColor = array.getColor(0, Color.TRANSPARENT)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_CENTER_COLOR) != null) {
                            hasCenterColor = true
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_CENTER_COLOR) != null) {
                            centerColor = array.getColor(7, Color.TRANSPARENT)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_END_COLOR) != null) {
                            endColor = array.getColor(1, Color.TRANSPARENT)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_TILE_MODE) != null) {
                            tileMode = array.getInt(6, 0)
                        }
                        if (parser.getAttributeValue(ANDROID_NS, STR_GRADIENT_RADIUS) != null) {
                            radius = array.getFloat(5, 0f)
                        }
                        // The typed array is recycled before child parsing, so it must not be read
                        // after this line.
                        array.recycle() // 释放属性

                        // 获取子级颜色来配置渐变效果
                        val innerDepth = parser.depth + 1
                        val colorList = ArrayList<Int>(20)
                        val offsetList = ArrayList<Float>(20)
                        var state = 0
                        while ((parser.next().also { state = it }) != XmlPullParser.END_DOCUMENT
                            && (parser.depth >= innerDepth || state != XmlPullParser.END_TAG)
                        ) {
                            if (state == XmlPullParser.START_TAG && parser.depth <= innerDepth && parser.name == TAG_ITEM) {
                                // attrs wraps the parser, so here it gives the attributes of the
                                // current item tag.
                                val innerAttrs = AppUtils2.obtainStyledAttributes(
                                    res, theme, attrs, androidx.core.R.styleable.GradientColorItem
                                )
                                val hasColor = innerAttrs.hasValue(0)
                                val hasOffset = innerAttrs.hasValue(1)
                                // An item lacking either color or offset aborts parsing with its
                                // position in the message.
                                if (hasColor && hasOffset) {
                                    val itemColor = innerAttrs.getColor(0, Color.TRANSPARENT)
                                    val itemOffset = innerAttrs.getFloat(1, 0f)
                                    innerAttrs.recycle()

                                    // 存储颜色和偏移值
                                    colorList.add(itemColor)
                                    offsetList.add(itemOffset)
                                } else {
                                    throw XmlPullParserException(
                                        parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                                    )
                                }
                            }
                        }

                        // 有子项颜色时使用子项，否则使用起始、中间和结束颜色
                        var stops: GradientStops? = if (colorList.size > 0) {
                            GradientStops(colorList, offsetList)
                        } else {
                            null
                        }
                        if (stops == null) {
                            stops = if (hasCenterColor) {
                                GradientStops(startColor, centerColor, endColor)
                            } else {
                                GradientStops(startColor, endColor)
                            }
                        }
                        // The casts require GradientStops to expose colors as IntArray and offsets
                        // as FloatArray.
                        val colors = stops.colors as IntArray
                        val offsets = stops.offsets as FloatArray

                        // 根据渐变类型创建相应的 Shader：1 为径向，2 为扫描，其余为线性
                        val shader = when (type) {
                            1 -> {
                                if (radius <= 0.0f) {
                                    throw XmlPullParserException(
                                        "<gradient> tag requires 'gradientRadius' attribute with radial type"
                                    )
                                }
                                RadialGradient(
                                    centerX,
                                    centerY,
                                    radius,
                                    colors,
                                    offsets,
                                    when (tileMode) {
                                        1 -> Shader.TileMode.REPEAT
                                        2 -> Shader.TileMode.MIRROR
                                        else -> Shader.TileMode.CLAMP
                                    }
                                )
                            }
                            2 -> {
                                SweepGradient(centerX, centerY, colors, offsets)
                            }
                            else -> {
                                LinearGradient(
                                    startX,
                                    startY,
                                    endX,
                                    endY,
                                    colors,
                                    offsets,
                                    when (tileMode) {
                                        1 -> Shader.TileMode.REPEAT
                                        2 -> Shader.TileMode.MIRROR
                                        else -> Shader.TileMode.CLAMP
                                    }
                                )
                            }
                        }
                        ItemSelection(shader, null, 0)
                    } else {
                        // 如果标签不匹配，则抛出异常
                        throw XmlPullParserException("${parser.positionDescription}: invalid gradient color tag $subName")
                    }
                }
                TAG_SELECTOR -> {
                    // 解析并配置选择器
                    val colorStateList = ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme)
                    ItemSelection(null, colorStateList, colorStateList.defaultColor)
                }
                else -> {
                    // 如果标签不是已知的类型，则抛出异常
                    throw XmlPullParserException("${parser.positionDescription}: unsupported complex color tag $name")
                }
            }
        }
    }
}
