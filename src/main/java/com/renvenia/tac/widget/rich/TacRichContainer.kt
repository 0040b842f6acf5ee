/*
 * Builds a vertical stack of views from a tree of Problem nodes, choosing a view by each node's
 * type string. Paragraphs become RichTextViews, headings bold TextViews, tables
 * BorderedTableLayouts, figures clickable ImageViews sized after layout, and lists
 * RichBulletListViews. A callout becomes an inflated box holding its own paragraphs, bullet lists
 * and figures. addParts is the entry point: it clears the container, drops Parts with an empty
 * solution and, when more than one remains, puts a letter label before each; addProblems itself
 * only appends. The keyword and highlightEnabled values pass unchanged to every child view, and
 * text runs go through AnalysisAudioState.highlight whenever the keyword is non-empty. Unknown
 * types are logged and skipped.
 */
package com.renvenia.tac.widget.rich

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.Part
import com.renvenia.tac.model.bean.study.Problem
import unnamed.AnalysisAudioState
import unnamed.BorderedTableLayout
import unnamed.ClickActionListener
import unnamed.CommonUtils
import unnamed.EquationBitmapRenderer
import unnamed.FigureSizeUpdater
import unnamed.LogLevel
import unnamed.LogUtils
import unnamed.Logger3
import unnamed.RichBulletListView
import unnamed.RichTextView

/**
 * 渲染题目富文本内容的容器。
 */
class TacRichContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Vertical orientation stacks each rendered node below the previous one, in input order.
        orientation = VERTICAL
    }

    /**
     * Returns a new LayoutParams instance on each call, so no two child views share one.
     */
    fun createFullWidthParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    fun addFigure(parent: LinearLayout, srcRaw: String?, width: Int?, height: Int?) {
        // TextUtils.isEmpty covers both null and "", so a figure without a source adds nothing.
        // After this check srcRaw is non-null, and the ?: "" below only satisfies the Kotlin
        // compiler, which cannot see through the Java check.
        if (TextUtils.isEmpty(srcRaw)) return
        // Each replace acts on every occurrence in the string. The upload host prefix is swapped
        // for the image host, and any ".webp" becomes ".png", even one in the middle of the path.
        val src = (srcRaw ?: "").replace(
            "https://site.example/uploads",
            "https://images.example/uploads"
        ).replace(".webp", ".png")
        Logger3.i("RichTitleContainer", "replacedUrl: $src")
        // The ImageView starts at full width and wrapped height. The posted FigureSizeUpdater gets
        // width and height, which may be null, to adjust it once layout has run.
        val iv = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        // The view is attached before the size update is posted, so it is already in parent when
        // FigureSizeUpdater runs.
        parent.addView(iv)
        iv.setOnClickListener(ClickActionListener(this, src, iv, 19))
        // 布局后根据宽高调整图片尺寸
        this.post(FigureSizeUpdater(width, height, this, parent, iv, src))
    }

    /**
     * 将 Problem 列表渲染到容器中。
     * @param keyword 高亮关键字，为空则不高亮
     * @param highlightEnabled 是否开启占位符解析
     */
    fun addProblems(keyword: String, problems: List<Problem>, highlightEnabled: Boolean) {
        // Problems render in list order. Each branch appends to this container, except callout
        // children, which go into the callout's inner layout.
        for (problem in problems) {
            when (problem.type) {
                "paragraph" -> {
                    addView(RichTextView(context).apply {
                        layoutParams = createFullWidthParams()
                        setRichContent(problem.content, false, highlightEnabled, keyword)
                    })
                }

                "heading" -> {
                    addView(TextView(context).apply {
                        // A missing attrs or level defaults to 4. level is a Number, so toInt
                        // truncates, for example 2.0 becomes 2. Levels 1, 2 and 3 map to 24, 26
                        // and 27 sp, and 4 and every other value to 30 sp.
                        val level: Number = problem.attrs?.level ?: 4L
                        val textSize = if (level.toInt() == 1) {
                            24f
                        } else if (level.toInt() == 2) {
                            26f
                        } else if (level.toInt() == 3) {
                            27f
                        } else if (level.toInt() == 4) {
                            30f
                        } else {
                            30f
                        }
                        this.textSize = textSize
                        // Only "text" children are appended, one after another, so a heading split
                        // over several runs reads as one continuous text. Other child types are
                        // logged and dropped.
                        problem.content?.forEach { content ->
                            if (content.type == "text") {
                                // 解析占位符：有关键字则高亮，否则直接去标记显示
                                if (TextUtils.isEmpty(keyword) && highlightEnabled) {
                                    // When the keyword is empty and highlightEnabled is true, the
                                    // text is also passed to AnalysisAudioState.debugLog, with
                                    // blank or whitespace-only text replaced by "{ }".
                                    if (TextUtils.isEmpty(content.text?.trim())) {
                                        AnalysisAudioState.debugLog("{ }")
                                    } else {
                                        AnalysisAudioState.debugLog(content.text ?: "{ }")
                                    }
                                }
                                // With an empty keyword the raw text is appended; otherwise the
                                // result of AnalysisAudioState.highlight is appended.
                                append(if (TextUtils.isEmpty(keyword)) {
                                    content.text ?: ""
                                } else {
                                    AnalysisAudioState.highlight(
                                        content.text ?: "",
                                        keyword
                                    )
                                })
                            } else {
                                Logger3.log(LogLevel.INFO, "RichTitleContainer", "Unsupported content type in heading: ${content.type}", null)
                            }
                        }
                        setTextColor(
                            context.resources.getColor(
                                R.color.color_1d2129,
                                null
                            )
                        )
                        setTypeface(
                            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                        )
                    }, createFullWidthParams())
                }

                "table" -> {
                    addView(BorderedTableLayout(context).apply {
                        layoutParams = createFullWidthParams()
                        // The table node is passed whole with the same keyword and flag, and the
                        // table view renders its own rows from it.
                        bindProblem(
                            problem,
                            highlightEnabled,
                            keyword
                        )
                    })
                }

                "figure" -> {
                    // Top-level figures attach to this container. A null attrs gives a null src,
                    // which addFigure ignores.
                    addFigure(
                        this,
                        problem.attrs?.src,
                        problem.attrs?.width,
                        problem.attrs?.height
                    )
                }

                "callout" -> {
                    // Inflated with attachToRoot false, so the callout is added only once its
                    // content is filled, at the end of this branch. The layout must contain a
                    // LinearLayout with id calloutContent for the children to have a parent.
                    val calloutLayout = LayoutInflater.from(context)
                        .inflate(
                            R.layout.item_rich_title_callout,
                            this,
                            false
                        )
                    calloutLayout.layoutParams = createFullWidthParams()
                    val container =
                        calloutLayout.findViewById<LinearLayout>(R.id.calloutContent)
                    problem.content?.forEach { content ->
                        when (content.type) {
                            "paragraph" -> if (content.content?.isNotEmpty() == true) {
                                container.addView(RichTextView(context).apply {
                                    layoutParams = createFullWidthParams()
                                    setRichContent(
                                        content.content,
                                        false,
                                        highlightEnabled,
                                        keyword
                                    )
                                })
                            }

                            "bulletList" -> {
                                container.addView(RichBulletListView(context).apply {
                                    layoutParams = createFullWidthParams()
                                    addListItems(
                                        keyword,
                                        content.content,
                                        highlightEnabled
                                    )
                                })}

                            "figure" -> addFigure(
                                container,
                                content.attrs?.src,
                                content.attrs?.width,
                                content.attrs?.height
                            )

                            else -> Logger3.log(LogLevel.INFO, "RichTitleContainer", "Unsupported callout content type: ${content.type}", null)
                        }
                    }
                    // The whole callout is appended once, after all its children are in place.
                    addView(calloutLayout)
                }

                "bulletList" -> {
                    addView(RichBulletListView(context).apply {
                        layoutParams = createFullWidthParams()
                        addListItems(
                            keyword,
                            problem.content,
                            highlightEnabled
                        )
                    })
                }

                "orderedList" -> {
                    // Each item becomes a horizontal row holding a number TextView and a content
                    // TextView, added to this RichBulletListView. A nested bullet list is added to
                    // the same view right after its item's row, not inside the row. With two items
                    // where the first has a nested list, the order is row "1.", the nested list,
                    // then row "2.".
                    addView(RichBulletListView(context, null).apply {
                        orientation = VERTICAL
                        layoutParams = createFullWidthParams()
                        problem.content?.let { items ->
                            items.forEachIndexed { index, content ->
                                val ss = SpannableStringBuilder()
                                val lineRow = LinearLayout(context).apply {
                                    orientation = HORIZONTAL
                                }
                                val lineTv = TextView(context)
                                val spaceTv = TextView(context)
                                lineTv.textSize = 16f
                                lineTv.setTextColor(
                                    context.resources.getColor(
                                        R.color.color_1d2129,
                                        null
                                    )
                                )
                                spaceTv.textSize = 16f
                                spaceTv.setTextColor(
                                    context.resources.getColor(
                                        R.color.color_1d2129,
                                        null
                                    )
                                )
                                lineRow.addView(lineTv)
                                lineRow.addView(spaceTv)
                                addView(lineRow)
                                // Numbering follows list position and starts at 1. An entry whose
                                // type is not listItem still gets a row and a number, only its
                                // content stays empty.
                                lineTv.text = "${index + 1}."
                                if (content.type == "listItem") {
                                    content.content?.forEach { item ->
                                        if (item.type == "paragraph") {
                                            val lineSb = SpannableStringBuilder()
                                            // Inline runs are built into lineSb separately and
                                            // then appended to ss, so spans set on lineSb are
                                            // carried into ss together with the text.
                                            item.content?.forEach { inline ->
                                                if (inline.type == "text") {
                                                    // 解析占位符：有关键字则高亮，否则直接去标记显示
                                                    if (TextUtils.isEmpty(keyword) && highlightEnabled) {
                                                        if (TextUtils.isEmpty(inline.text?.trim())) {
                                                            AnalysisAudioState.debugLog("{ }")
                                                        } else {
                                                            AnalysisAudioState.debugLog(inline.text ?: "{ }")
                                                        }
                                                    }
                                                    val t = if (TextUtils.isEmpty(keyword)) {
                                                        inline.text ?: ""
                                                    } else {
                                                        AnalysisAudioState.highlight(inline.text ?: "", keyword)
                                                    }
                                                    lineSb.append(t)
                                                } else if (inline.type == "equation") {
                                                    // 公式渲染为图片，以 ImageSpan 插入
                                                    val bitmap = EquationBitmapRenderer.render(
                                                        inline.attrs?.width,
                                                        inline.attrs?.src,
                                                        inline.attrs?.height
                                                    )
                                                    // A null bitmap means the equation is skipped
                                                    // without a placeholder. Otherwise the ImageSpan
                                                    // covers the single space appended for it. If lineSb
                                                    // holds 5 chars, the space sits at index 5 and the
                                                    // span covers [5, 6). SPAN_EXCLUSIVE_EXCLUSIVE keeps
                                                    // text appended later at index 6 outside the span.
                                                    if (bitmap != null) {
                                                        val span = ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM)
                                                        val length = lineSb.length
                                                        lineSb.append(" ")
                                                        lineSb.setSpan(
                                                            span,
                                                            length,
                                                            length + 1,
                                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                        )
                                                    }
                                                } else {
                                                    LogUtils.warn(
                                                        "Unsupported content type: ",
                                                        inline.type,
                                                        "RichOrderListEquationTextView"
                                                    )
                                                }
                                            }
                                            ss.append(lineSb)
                                        } else if (item.type == "bulletList") {
                                            addView(RichBulletListView(context).apply {
                                                addListItems(
                                                    keyword,
                                                    item.content,
                                                    highlightEnabled
                                                )
                                            })
                                        } else {
                                            LogUtils.warn(
                                                "Unsupported list item type: ",
                                                item.type,
                                                "RichOrderListEquationTextView"
                                            )
                                        }
                                    }
                                } else {
                                    LogUtils.warn(
                                        "Unsupported problem type: ",
                                        content.type,
                                        "RichOrderListEquationTextView"
                                    )
                                }
                                // 最后一个元素后追加换行符
                                if (index == items.size - 1) {
                                    ss.append("\n")
                                }
                                spaceTv.text = ss
                            }
                        }
                        // The left padding applies to the whole RichBulletListView, so the item
                        // rows and any nested bullet lists are indented together.
                        setPadding(
                            CommonUtils.applyDimensionOffset(
                                20f,
                                0.5f,
                                TypedValue.COMPLEX_UNIT_DIP
                            )
                                .toInt(), 0, 0, 0
                        )
                    })
                }

                else -> Logger3.log(LogLevel.INFO, "RichTitleContainer", "Unsupported problem type: ${problem.type}", null)
            }
        }
    }

    /**
     * 将 Part 列表渲染到容器中，多个 Part 时显示字母序号。
     *
     * @param keyword 高亮关键字，为空则不高亮
     * @param parts Part 数据列表
     */
    fun addParts(keyword: String, parts: List<Part>) {
        // removeAllViews makes addParts a full replacement, so calling it again with new data does
        // not stack onto the earlier rendering.
        removeAllViews()

        // 过滤掉 solution 为空的 Part
        val validParts = parts.filter { it.solution.isNotEmpty() }
        // index counts only the kept Parts, so labels stay consecutive. With three Parts where the
        // second has an empty solution, the labels are "a." and "b.".
        var index = 0
        for (part in validParts) {
            // A single remaining Part is rendered without any label.
            if (validParts.size > 1) {
                addView(TextView(context).apply{
                    // Indices 0 to 25 map to letters through char arithmetic, for example 'a' + 2
                    // = 'c'. From index 26 on, the label falls back to a number, so index 26 gives
                    // "27.".
                    text = if (index in 0 until 26) ('a' + index).toString() + "." else "${index + 1}."
                    textSize = 16f
                    setTextColor(context.resources.getColor(R.color.color_1d2129, null))
                    setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                    // 当前 part 字母 marginTop 12dp，上个 part 字母 marginBottom 8dp
                    // 用 padding 模拟：第一个 part 无 paddingTop，其余 paddingTop 12dp
                    val topPadding = if (index > 0) CommonUtils.applyDimensionOffset(12f, 0.5f, TypedValue.COMPLEX_UNIT_DIP).toInt() else 0
                    val bottomPadding = CommonUtils.applyDimensionOffset(8f, 0.5f, TypedValue.COMPLEX_UNIT_DIP).toInt()
                    setPadding(0, topPadding, 0, bottomPadding)
                    layoutParams = createFullWidthParams()
                })
            }
            // Parts always render with highlightEnabled set to true, while keyword is passed
            // through as given.
            addProblems(keyword, part.solution, true)
            index++
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger3.i("RichTitleContainer", "onDetachedFromWindow called")
    }
}
