/*
 * Builds a bulleted list view from parsed ProblemContent nodes, one horizontal row per list item
 * with a dot on the left and a vertical content column on the right. addListItems renders the top
 * level with filled dots and can also show figures, while nested "bulletList" nodes go to
 * addSubItems, which calls itself for deeper levels and draws hollow dots. Each paragraph becomes
 * one TextView whose SpannableStringBuilder joins text from buildRichText with equation bitmaps
 * placed as image spans. Unknown node types are logged and skipped.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.ProblemContent

class RichBulletListView : LinearLayout {

    constructor(context: Context) : super(context, null) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Appends one row per element without clearing earlier rows, so calling it twice shows both
     * lists; a null list adds nothing. fieldName goes to buildRichText, and with isInDictField it
     * turns on debug logging of text runs.
     */
    fun addListItems(fieldName: String, listItems: List<ProblemContent>?, isInDictField:Boolean = false) {
        listItems?.forEachIndexed { _, listItem ->
            // 创建水平排列的容器
            val rowLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
            }

            // 点的 ImageView（固定大小）
            val dotView = ImageView(context).apply {
                setImageResource(R.drawable.shape_oval_black)
                // The dot is 8dp square, converted to pixels and rounded by adding 0.5 before
                // truncation; at density 2.625, 8dp is exactly 21px and the 4dp margin is 10.5 +
                // 0.5 = 11px.
                layoutParams = LayoutParams(
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                ).apply {
                    marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                    // The row aligns children at the top, so this margin is the dot's only
                    // vertical offset and it stays near the top of tall multi-line content.
                    topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                }
            }

            // 内容容器
            val contentLayout = LinearLayout(context).apply {
                orientation = VERTICAL
            }

            // Dot first so it sits at the start; the row is attached before the type check, so an
            // unsupported item still shows its dot with an empty column.
            rowLayout.addView(dotView)
            rowLayout.addView(contentLayout)
            addView(rowLayout)

            // 内容填充到 contentLayout
            if (listItem.type == "listItem") {
                // Each child of a listItem becomes its own view stacked in contentLayout, in
                // document order.
                listItem.content?.forEach { fluffyItem ->
                    if (fluffyItem.type == null) {
                        AppLog.warn("RichBulletListView", "fluffyItem item type is null. fluffyItem: $fluffyItem")
                        return@forEach
                    }
                    when (fluffyItem.type) {
                        "paragraph" -> {
                            // One builder per paragraph collects every run; the TextView is
                            // attached at once but receives the builder only after all runs are
                            // appended.
                            val tv = SpannableStringBuilder()
                            val textView = TextView(context).apply {
                                 setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                 setTextColor(resources.getColor(R.color.color_1d2129, null))
                                contentLayout.addView(this)
                            }
                            fluffyItem.content?.forEach { item ->
                                    when (item.type) {
                                        "text" ->{
                                            // Logs only when fieldName is empty and isInDictField
                                            // is true; a blank or whitespace-only run is logged as
                                            // "{ }" so it still shows up.
                                            if(fieldName.isNullOrEmpty() && isInDictField) {
                                                if (item.text?.trim().isNullOrEmpty()) {
                                                    AnalysisAudioState.debugLog("{ }")
                                                } else {
                                                    AnalysisAudioState.debugLog(item.text ?: "{ }")
                                                }
                                            }
                                            tv.append(buildRichText(item,fieldName))
                                        }

                                        "equation" ->{
                                            // Width, source and height from the node's attrs go to
                                            // the renderer; a null bitmap drops the equation and
                                            // appends nothing.
                                            val bitmap = EquationBitmapRenderer.render(
                                                item.attrs?.width,
                                                item.attrs?.src,item.attrs?.height
                                            )
                                            bitmap?.let {
                                                val imageSpan = ImageSpan(context, it, ImageSpan.ALIGN_BOTTOM)
                                                // One space is appended as a placeholder under the
                                                // image span, so the bitmap takes its place: with 5
                                                // characters already in the builder, the span covers
                                                // 5 to 6. EXCLUSIVE_EXCLUSIVE keeps text appended
                                                // later outside the span.
                                                val start = tv.length
                                                tv.append(" ")
                                                tv.setSpan(
                                                    imageSpan,
                                                    start,
                                                    start + 1,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                        }
                                        else -> {
                                            LogUtils.warn(
                                                "11 Unsupported sub item type in OrderedList: ",
                                                item.type,
                                                "RichBulletListView"
                                            )
                                        }
                                    }
                            }
                            // Set after the loop so the TextView gets the complete text; a
                            // paragraph with no runs leaves an empty TextView attached.
                            textView.text = tv
                        }
                        "bulletList" -> addSubItems(fluffyItem, contentLayout, isInDictField, fieldName)
                        "figure" -> {
                            val attrs = fluffyItem.attrs
                            val src = attrs?.src
                            // A figure without a source adds no view at all.
                            if (!TextUtils.isEmpty(src)) {
                                AppLog.info("RichBulletListView", "URL: $src")
                                // Swaps the host prefix and turns every ".webp" in the URL into
                                // ".png"; a null src cannot reach here.
                                val replacedUrl = src
                                    ?.replace("https://site.example/uploads", "https://images.example/uploads")
                                    ?.replace(".webp", ".png")
                                AppLog.info("RichBulletListView", "replacedUrl: $replacedUrl")
                                val imageView = ImageView(context)
                                // The ImageView starts without a drawable, so wrap-content gives
                                // it zero height until an image or new layout params are set.
                                imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                                imageView.setOnClickListener(ClickActionListener(this, replacedUrl, imageView, 14.toByte()))
                                contentLayout.addView(imageView)
                                // Posted, so the updater runs on the UI thread after this call
                                // returns, with the figure's width and height attributes, the
                                // column, the ImageView and the rewritten URL.
                                post(FigureSizeUpdater(attrs?.width, attrs?.height, this, contentLayout, imageView, replacedUrl))
                            }
                        }
                        else -> LogUtils.warn(
                            "222 Unsupported item type in OrderedList: ",
                            fluffyItem.type,
                            "RichBulletListView"
                        )
                    }
                }
            } else {
                LogUtils.warn(
                    "333 Unsupported item type in OrderedList: ",
                    listItem.type,
                    "RichBulletListView"
                )
            }
        }
    }

    /**
     * A "bulletList" child calls this again with its own content column, so each level sits inside
     * the previous column and is shifted by the dot plus its margin, 12dp per level; depth follows
     * the input's nesting.
     */
    private fun addSubItems(subList: ProblemContent, parentLayout: LinearLayout, isInDictField: Boolean, fieldName: String) {
        // Each child gets one row, attached to parentLayout before its type is checked.
        subList.content?.forEach { subItem ->
            // 每个子项一行：左侧空心圆点，右侧内容容器
            val listContainer = LinearLayout(context).apply {
                orientation = HORIZONTAL
            }

            val dotView = ImageView(context).apply {
                // Hollow dots mark nested levels, with the same size and margins as the top level.
                setImageResource(R.drawable.shape_oval_stroke_black)
                layoutParams = LayoutParams(
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt(),
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                ).apply {
                    marginEnd = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                    topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
                }
            }

            listContainer.addView(dotView)

            val contentLayout = LinearLayout(context).apply {
                orientation = VERTICAL
            }

            listContainer.addView(contentLayout)

            parentLayout.addView(listContainer)

            if(subItem.type == "listItem") {
                // Figures are not handled at this level and fall to the unsupported-type warning.
                subItem.content?.forEach { subSubItem ->
                    when (subSubItem.type) {
                        "paragraph" -> {
                            val tv = SpannableStringBuilder()
                            val textView = TextView(context).apply {
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                setTextColor(resources.getColor(R.color.color_1d2129, null))
                                contentLayout.addView(this)
                            }
                            subSubItem.content?.forEachIndexed { _, subSubSubItem ->
                                when(subSubSubItem.type){
                                    "text" -> {
                                        if(fieldName.isNullOrEmpty() && isInDictField) {
                                            if (subSubSubItem.text?.trim().isNullOrEmpty()) {
                                                AnalysisAudioState.debugLog("{ }")
                                            } else {
                                                AnalysisAudioState.debugLog(subSubSubItem.text ?: "{ }")
                                            }
                                        }
                                        tv.append(buildRichText(subSubSubItem,fieldName))
                                    }
                                    "equation" ->{
                                        // Same placeholder scheme as the top level: a null bitmap
                                        // adds nothing, otherwise one space carries the image
                                        // span.
                                        val bitmap = EquationBitmapRenderer.render(
                                            subSubSubItem.attrs?.width,
                                            subSubSubItem.attrs?.src,subSubSubItem.attrs?.height
                                        )
                                        bitmap?.let {
                                            val imageSpan = ImageSpan(context, it, ImageSpan.ALIGN_BOTTOM)
                                            val start = tv.length
                                            tv.append(" ")
                                            tv.setSpan(
                                                imageSpan,
                                                start,
                                                start + 1,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                    }
                                    else -> {
                                        LogUtils.warn(
                                            "111 Unsupported sub sub item type in BulletList: ",
                                            subSubSubItem.type,
                                            "RichBulletListView"
                                        )
                                    }
                                }
                                // Runs inside the loop, so the text is reassigned after each run
                                // and ends up showing the whole builder; a paragraph with no runs
                                // never sets it.
                                textView.text = tv
                            }
                        }
                        "bulletList" -> addSubItems(subSubItem, contentLayout, isInDictField, fieldName)
                        else -> LogUtils.warn(
                            "222 Unsupported sub sub item type in BulletList: ",
                            subSubItem.type,
                            "RichBulletListView"
                        )
                    }
                }
            } else {
                // Non-listItem children are logged here; their row keeps only the hollow dot.
                LogUtils.warn(
                    "Unsupported sub item type in BulletList: ",
                    subItem.type,
                    "RichBulletListView"
                )
            }
        }
    }
}
