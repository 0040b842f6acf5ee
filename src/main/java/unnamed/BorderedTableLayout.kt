/*
 * Renders a problem of type "table" as a bordered grid of text cells inside a horizontal scroller,
 * then settles the column widths once the view has been laid out. bindProblem makes two passes
 * over the tableRow items. The first records which grid positions in later rows are taken by
 * rowspan cells. The second builds one horizontal row per tableRow, fills those taken positions
 * with invisible placeholders, and stores each cell's colspan in its view tag. adjustCellWidths
 * runs later through post. It reads those tags back, measures every cell and gives all rows one
 * shared set of column widths, so rows line up even when colspans differ.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.renvenia.tac.model.bean.study.Problem
import com.renvenia.tac.model.bean.study.ProblemContent

/**
 * Has only a Context constructor, so it is built in code; layout XML inflation needs a constructor
 * that takes an AttributeSet.
 */
class BorderedTableLayout(context: Context) :
    LinearLayout(context, null, 0) {
    /**
     * Called through release() when the horizontal scroller is clicked; while it is null, clicks
     * do nothing.
     */
    var scrollViewClickListener: Releasable? = null

    init {
        setOrientation(VERTICAL)
    }

    /**
     * 设置整个题目映射数据
     *
     * @param problem 包含表格信息的题目数据
     */
    fun bindProblem(problem: Problem, checkBlank: Boolean, keyword: String) {
        // Rebinding replaces the whole table. adjustCellWidths reads child 0 as the
        // HorizontalScrollView, so the scroller must be the first and only child added here.
        removeAllViews() // 清空之前的内容

        // Any other problem type leaves this layout empty, and adjustCellWidths is never posted.
        if (problem.type == "table") {
            // 获取 content 中的内容
            val content = problem.content

            // 创建并添加 HorizontalScrollView 作为新的父容器

            val scrollViewWrapper = HorizontalScrollView(getContext(), null)
            scrollViewWrapper.setLayoutParams(
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            scrollViewWrapper.setOverScrollMode(OVER_SCROLL_NEVER)
            scrollViewWrapper.setHorizontalScrollBarEnabled(true)
            // With fading turned off, the scrollbar stays drawn instead of hiding after a scroll.
            scrollViewWrapper.setScrollbarFadingEnabled(false)
            // A click on the scroller hands control back to the listener through release().
            scrollViewWrapper.setOnClickListener(View.OnClickListener { v: View? ->
                if (scrollViewClickListener != null) {
                    scrollViewClickListener!!.release()
                }
            })

            // 创建一个 LinearLayout 作为 scrollViewWrapper 的直接子视图
            // 这个 LinearLayout 将负责处理表格行和列的布局，并应用边框
            val tableContentLayout = LinearLayout(getContext())
            tableContentLayout.setOrientation(VERTICAL)
            tableContentLayout.setLayoutParams(
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            ) // 宽度自适应内容
            // createCellBackground returns a new GradientDrawable on each call, so the outer
            // border and every cell get their own drawable instance.
            tableContentLayout.setBackground(createCellBackground()) // 应用表格内容的边框
            // 设置 tableContentLayout 的内边距，确保内部单元格边框不会直接贴在边框上
            val contentPaddingPx =
                (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    ContentPadding,
                    Resources.getSystem().displayMetrics
                ) + 0.5f).toInt()
            // The dp value is rounded to the nearest pixel by adding 0.5 before truncating. For
            // example, 0.4 dp at density 3 gives 1.2 + 0.5 = 1.7, which becomes 1 px. The metrics
            // come from Resources.getSystem(), not from this view's context.
            tableContentLayout.setPadding(
                contentPaddingPx,
                contentPaddingPx,
                contentPaddingPx,
                contentPaddingPx
            )

            // 将构建好的 tableContentLayout 添加到 scrollViewWrapper
            scrollViewWrapper.addView(tableContentLayout)

            // 最后，将 scrollViewWrapper (作为外部容器) 添加到当前的 BorderedTableLayout (LinearLayout) 中
            this.addView(scrollViewWrapper)

            // Used only for the first, provisional cell width, screenWidth / 2.8. For example,
            // 1080 / 2.8 = 385.7 gives 385 px. adjustCellWidths replaces these widths after
            // layout.
            val screenWidth = getContext().resources.displayMetrics.widthPixels
            Logger3.i("BorderedTableLinearLayout", "screenWidth: $screenWidth")
            // 记录被跨行单元格占用的位置：行索引 -> 被占用的列索引集合
            val spacePositions: MutableMap<Int, MutableSet<Int>> = LinkedHashMap()
            // First pass: builds spacePositions and creates no views. It must finish before any
            // row is built, because a rowspan cell in row r reserves columns in rows after r.
            if (content != null) {
                // Only tableRow items advance this counter, so its values match the row counter of
                // the second pass and the keys of spacePositions.
                var rowIndex = 0 // 当前行索引（只计 tableRow）
                for (contentItem in content) {
                    if (contentItem.type == "tableRow") {
                        val nextRow = rowIndex + 1
                        // 获取 tableRow 的 content 元素
                        val tableRowContent = contentItem.content
                        if (tableRowContent != null) {
                            var col = 0 // 当前列
                            for (item in tableRowContent) {
                                // Skips columns that a rowspan from an earlier row has already
                                // taken, so col becomes the cell's real grid column. For example,
                                // if row 1 has column 0 taken, its first cell starts at column 1.
                                while (spacePositions[rowIndex] != null && spacePositions[rowIndex]!!.contains(col)) {
                                    col++
                                }
                                // A missing attrs object or a missing value counts as a span of 1.
                                val colspan: Int = item.attrs?.colspan ?: 1
                                val rowspan: Int = item.attrs?.rowspan ?: 1
                                // Marks rows nextRow up to rowIndex + rowspan - 1, at columns col
                                // up to col + colspan - 1. For example, a cell at row 0, column 1
                                // with rowspan 3 and colspan 2 marks columns 1 and 2 in rows 1 and
                                // 2. The current row is never marked.
                                if (rowspan > 1) {
                                    val end = rowIndex + rowspan
                                    for (j in nextRow..<end) {
                                        val endCol = col + colspan

                                        for (k in col..<endCol) {
                                            // 标记被占用的空间
                                            spacePositions.getOrPut(j) { mutableSetOf() }.add(k)
                                        }
                                    }
                                }
                                // Moves past every column this cell covers, so the next cell's
                                // search starts after it.
                                col += colspan
                            }
                        }
                        rowIndex = nextRow
                    }
                }
            }

            // 动态绘制表格
            var tableCellWidth = 0
            // Second pass: builds the views. The cell itself only ever sits in its first row. In
            // later rows it is stood in for by invisible placeholders of equal column count, which
            // keep the columns aligned.
            if (content != null) {
                var row = 0 // 当前行索引
                for (contentItem in content) {
                    if (contentItem.type == "tableRow") {
                        // 创建每一行的容器
                        val rowLayout = LinearLayout(getContext())
                        // Each row's width comes from its own cells. Matching widths across rows
                        // come only from adjustCellWidths.
                        rowLayout.setOrientation(HORIZONTAL)
                        rowLayout.setLayoutParams(
                            LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT
                            )
                        )

                        // 获取当前行中应被跳过的列索引集合
                        val colsToSkipInRow: Set<Int> = spacePositions[row] ?: emptySet()

                        // 辅助计算列索引
                        var col = 0

                        // 行首被合并单元格占据的列用不可见的占位视图填充，以维持列的对齐
                        while (colsToSkipInRow.contains(col)) {
                            val placeholderCell = RichTableCellView(getContext())
                            // Provisional width; the real width is assigned in adjustCellWidths.
                            tableCellWidth = (screenWidth / 2.8f).toInt()
                            val lp = LayoutParams(tableCellWidth, LayoutParams.MATCH_PARENT)
                            placeholderCell.setLayoutParams(lp)
                            // INVISIBLE, unlike GONE, still takes up space in the row, which is
                            // what holds the column open.
                            placeholderCell.setVisibility(INVISIBLE) // 设置为不可见

                            // 占位符的 colspan 为 1
                            placeholderCell.setTag(1)
                            // Placeholders are RichTableCellView instances with tag 1, so
                            // adjustCellWidths counts each one as a single logical column.
                            rowLayout.addView(placeholderCell)
                            // The second pass skips taken columns at the start of the row and
                            // after each cell. This gives the same columns the first pass found by
                            // skipping before each cell.
                            col++ // 虚拟占位符也要计入列索引
                        }

                        // 获取 tableRow 的 content 元素
                        val tableRowContent = contentItem.content
                        if (tableRowContent != null) {
                            // 然后处理原始数据中的单元格
                            for (cellWithAttrs in tableRowContent) {
                                // Read again here so the same default of 1 holds. The view tag set
                                // below is the only place adjustCellWidths can get the span from.
                                val colSpan: Int = cellWithAttrs.attrs?.colspan ?: 1
                                Logger3.i("BorderedTableLinearLayout", "colSpan: $colSpan")
                                // 创建单元格视图
                                val cellView = RichTableCellView(getContext())

                                // 计算每列的宽度
                                tableCellWidth = (screenWidth / 2.8f).toInt()
                                // MATCH_PARENT height lets the horizontal row stretch every cell
                                // to the height of its tallest cell, so borders line up within a
                                // row.
                                val lp = LayoutParams(tableCellWidth, LayoutParams.MATCH_PARENT)
                                cellView.setLayoutParams(lp)


                                //设置居中
                                cellView.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
                                cellView.setTextColor(Color.BLACK) // 设置文字颜色

                                // 设置每个单元格的背景边框
                                cellView.setBackground(createCellBackground())
                                // 将 colspan 信息保存到 Tag 中
                                // 使用整型来存储 colSpan，方便后续计算布局
                                cellView.setTag(colSpan)

                                // 设置样式（普通或表头）
                                if (cellWithAttrs.type == "tableHeader") {
                                    // Only "tableHeader" cells are bold; "tableCell" and any other
                                    // type use normal weight.
                                    cellView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)) // 表头加粗
                                } else if (cellWithAttrs.type == "tableCell") {
                                    cellView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)) // 普通单元格
                                } else {
                                    cellView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)) // 默认
                                }
                                // Text size is set in sp, so it follows the user's font scale.
                                cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                // 设置单元格的内边距
                                val paddingPx =
                                    (TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        CellPadding,
                                        Resources.getSystem().displayMetrics
                                    ) + 0.5f).toInt()
                                // The left padding uses the local rounding shown above. Top, right
                                // and bottom come from CommonUtils.applyDimensionOffset with the
                                // same CellPadding, so the sides can differ by rounding.
                                cellView.setPadding(
                                    paddingPx,
                                    CommonUtils.applyDimensionOffset(
                                        CellPadding,
                                        0.5f,
                                        1
                                    ).toInt(),
                                    CommonUtils.applyDimensionOffset(
                                        CellPadding,
                                        0.5f,
                                        1
                                    ).toInt(),
                                    CommonUtils.applyDimensionOffset(
                                        CellPadding,
                                        0.5f,
                                        1
                                    ).toInt()
                                ) // 默认统一Padding 10dp

                                // 获取 paragraph 下的 text 内容
                                val paragraphContent = cellWithAttrs.content

                                // Collects every paragraph of this cell. A cell with no content
                                // still gets empty text and keeps its place in the row.
                                val display = SpannableStringBuilder()

                                if (paragraphContent != null) {
                                    for (p in paragraphContent.indices) {
                                        val paragraphItem: ProblemContent = paragraphContent[p]
                                        // Only "paragraph" items add text; other item types are
                                        // logged and add nothing.
                                        if (paragraphItem.type == "paragraph") {
                                            val textElements =
                                                paragraphItem.content
                                            val sb = SpannableStringBuilder()

                                            if (textElements != null) {
                                                for (i in textElements.indices) {
                                                    val element: ProblemContent =
                                                        textElements[i]
                                                    if ("text" == element.type) {
                                                        // Only when no keyword is given and checkBlank is
                                                        // set is each text element also appended to
                                                        // AnalysisAudioState, in reading order. Empty or
                                                        // whitespace-only text is recorded as "{ }".
                                                        if (TextUtils.isEmpty(keyword)) {
                                                            if (checkBlank) {
                                                                if (TextUtils.isEmpty(element.text?.trim())) {
                                                                    AnalysisAudioState
                                                                        .appendText("{ }")
                                                                } else {
                                                                    AnalysisAudioState.appendText(
                                                                        element
                                                                            .text ?: "{ }"
                                                                    )
                                                                }
                                                            }
                                                        }
                                                        // Added to the cell's text whether or not it was
                                                        // recorded above; keyword is passed through to
                                                        // toSpannedText.
                                                        sb.append(
                                                            toSpannedText(
                                                                element,
                                                                keyword
                                                            )
                                                        )
                                                    } else if ("equation" == element.type) {
                                                        // Any of these attrs may be null; they go to
                                                        // EquationBitmapRenderer.render as they are.
                                                        val src = element.attrs?.src
                                                        val width = element.attrs?.width
                                                        val height =
                                                            element.attrs?.height
                                                        val bitmap =
                                                            EquationBitmapRenderer
                                                                .render(
                                                                    width,
                                                                    src,
                                                                    height
                                                                )
                                                        // When no bitmap comes back, the equation leaves no
                                                        // mark in the cell text.
                                                        if (bitmap != null) {
                                                            val imageSpan =
                                                                ImageSpan(
                                                                    cellView.getContext(),
                                                                    bitmap,
                                                                    ImageSpan.ALIGN_BOTTOM
                                                                )
                                                            // The span covers exactly the one placeholder space,
                                                            // from startPos to startPos + 1. The
                                                            // EXCLUSIVE_EXCLUSIVE flags keep text appended later
                                                            // from joining the image span.
                                                            val startPos =
                                                                sb.length
                                                            sb.append(" ") // 占位符
                                                            sb.setSpan(
                                                                imageSpan,
                                                                startPos,
                                                                startPos + 1,
                                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                            )
                                                        }
                                                    } else {
                                                        LogUtils.w(
                                                            "Unsupported content type: ",
                                                            element.type,
                                                            "RichTableEquationTextView"
                                                        )
                                                    }
                                                }
                                            }
                                            // 将处理好的内容赋给当前单元格的 TextView
                                            display.append(sb)
                                            // Puts a blank line between paragraphs but not after
                                            // the last item. For example, three paragraphs give
                                            // two "\n\n" separators. If the final item is not a
                                            // paragraph, the paragraph before it still gets a
                                            // trailing separator.
                                            if (paragraphContent.size > 1 && p < paragraphContent.size - 1) {
                                                display.append("\n\n") // 为下一段落添加换行和空行
                                            }
                                        } else {
                                            LogUtils.w(
                                                "Unsupported problem type: ",
                                                paragraphItem.type,
                                                "RichTableEquationTextView"
                                            )
                                        }
                                    }
                                }
                                // 即使没有 paragraph 或 text 元素，也应该设置一个空的 TextView 以保持布局结构
                                cellView.text = (display)

                                // The cell is added before col moves, so the trailing placeholder
                                // check below looks at the columns just past this cell's span.
                                rowLayout.addView(cellView) // 将单元格添加到行中
                                col += colSpan

                                // 紧随其后被合并单元格占据的列同样用不可见的占位视图填充
                                while (colsToSkipInRow.contains(col)) {
                                    // Reuses the width of the cell just built; this is
                                    // provisional, like the others.
                                    val placeholderCell = RichTableCellView(getContext())
                                    val placeholderLp = LayoutParams(tableCellWidth, LayoutParams.MATCH_PARENT)
                                    placeholderCell.setLayoutParams(placeholderLp)
                                    placeholderCell.setVisibility(INVISIBLE) // 设置为不可见
                                    placeholderCell.setTag(1)
                                    rowLayout.addView(placeholderCell)
                                    col++
                                }
                            }
                        }
                        // 将行添加到当前容器中
                        tableContentLayout.addView(rowLayout)
                        // Counts only tableRow items, so it stays in step with the rowIndex keys
                        // of spacePositions.
                        row++
                    }
                }
            }
            // 在布局完成后手动调整所有单元格的宽度
            post {
                // post defers the call until this view has been laid out, so layout.width holds a
                // real value. Here this refers to the BorderedTableLayout, because the lambda has
                // no receiver.
                adjustCellWidths(this)
            }
        }
    }

    fun setOnHorizontalScrollViewClickListener(
        scrollViewClickListener: Releasable
    ) {
        // Same field as scrollViewClickListener; the click handler looks it up at click time, so
        // it can be set before or after bindProblem.
        this.scrollViewClickListener = scrollViewClickListener
    }

    companion object {
        /**
         * In dp; converted to pixels as the inner padding of the outer border.
         */
        const val ContentPadding: Float = 0.4f

        /**
         * In dp; used for all four sides of a cell's padding.
         */
        const val CellPadding: Float = 10f

        /**
         * Gives each logical column one width and sizes every cell, placeholders included, to the
         * sum of the columns it spans. Columns fill the available width when the table is narrower
         * than it; otherwise the scroller handles the overflow.
         */
        fun adjustCellWidths(layout: BorderedTableLayout) {
            // Returns without change when the expected structure is not there, for example after a
            // non-table bind left no children.
            val scrollView = layout.getChildAt(0) as? HorizontalScrollView ?: return

            // 计算可用于单元格内容的总宽度（减去边框）
            val totalAvailableWidth = layout.width - CommonUtils.applyDimensionOffset(
                2.0f,
                0.5f,
                1
            ).toInt()

            val tableContentLayout = scrollView.getChildAt(0) as? LinearLayout ?: return

            val rowCount = tableContentLayout.childCount
            // maxCellWidth below caps a single column at the available width / 2.8. For example,
            // 1000 px available gives a 357 px cap.
            if (rowCount == 0) return

            // 单列单元格的宽度上限
            val maxCellWidth = (totalAvailableWidth / 2.8f).toInt()

            // 步骤 1: 收集每一行的单元格信息，并得到最大列数
            val rows: MutableList<List<TableCellInfo>> = mutableListOf()
            var maxCols = 0
            for (i in 0..<rowCount) {
                val row = tableContentLayout.getChildAt(i) as? LinearLayout ?: continue
                val cells: MutableList<TableCellInfo> = mutableListOf()
                var col = 0 // 跟踪当前逻辑列
                for (j in 0..<row.childCount) {
                    // Placeholders count as cells too, which is how columns taken by a rowspan get
                    // a width. Children that are not cells are skipped and take up no column.
                    val cellView = row.getChildAt(j) as? RichTableCellView ?: continue
                    // A tag that is missing or not an Int means span 1. A zero or negative colspan
                    // is raised to 1 so col always moves forward.
                    var span = cellView.getTag() as? Int ?: 1
                    if (span < 1) span = 1

                    // Measuring with UNSPECIFIED ignores the current layout width and gives the
                    // cell's natural width, padding included.
                    cellView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    cells.add(TableCellInfo(cellView, col, span, cellView.measuredWidth))

                    col += span // 向前移动逻辑列索引
                }
                if (cells.isNotEmpty()) {
                    rows.add(cells)
                    // maxCols is the logical column count of the widest row; rows with fewer
                    // columns leave the extra columns unfilled.
                    maxCols = maxOf(maxCols, col)
                }
            }
            if (rows.isEmpty() || maxCols == 0) return

            // 步骤 2: 单列单元格直接确定列宽，多列单元格留待后续分配
            // 这个数组将直接反映最终的列宽
            val finalColWidths = IntArray(maxCols)
            val multiColumnCells: MutableList<TableCellInfo> = mutableListOf()
            // Each single-span cell pushes its column up to min(measured, cap), and the column
            // keeps the largest of these. For example, cells of 200 and 500 px in one column with
            // a 357 px cap give 357.
            for (info in rows.flatten()) {
                if (info.span == 1) {
                    finalColWidths[info.startCol] =
                        maxOf(finalColWidths[info.startCol], minOf(info.measuredWidth, maxCellWidth))
                    continue
                }
                multiColumnCells.add(info)
            }

            // 步骤 3: 多次迭代，把合并单元格所需的额外宽度分摊到其覆盖的列
            val maxPasses = maxCols.coerceAtLeast(1)
            // Repeats over maxCols passes because widening columns for one spanning cell can
            // change the totals seen by spanning cells that overlap it. Widths only ever grow, so
            // a spanning cell already wide enough is left as it is.
            for (pass in 0..<maxPasses) {
                for (info in multiColumnCells) {
                    val startCol = info.startCol
                    val numColsInCell = info.span

                    // 计算该合并单元格当前占据的总宽度
                    var currentTotalWidth = 0
                    // endCol is clamped to maxCols so the sum never reads past the array.
                    val endCol = minOf(startCol + numColsInCell, maxCols)
                    for (c in startCol..<endCol) {
                        currentTotalWidth += finalColWidths[c]
                    }

                    // 合并单元格的宽度上限，不超过总可用宽度
                    var maxMeaningfulCellWidth = maxCellWidth * numColsInCell
                    // A spanning cell may want up to cap × span, but never more than the available
                    // width, when that width is positive.
                    if (totalAvailableWidth > 0) {
                        maxMeaningfulCellWidth = minOf(totalAvailableWidth, maxMeaningfulCellWidth)
                    }

                    val desiredWidth = minOf(info.measuredWidth, maxMeaningfulCellWidth)

                    // Only the shortfall is shared out. For example, desired 700 against a current
                    // 600 over 3 columns gives extra 100: 33 per column, and the remainder of 1
                    // goes to the first column, so the columns grow by 34, 33 and 33.
                    if (currentTotalWidth < desiredWidth) {
                        val extraSpace = desiredWidth - currentTotalWidth
                        val spacePerCol = extraSpace / numColsInCell
                        var remainderSpace = extraSpace % numColsInCell

                        for (c in 0..<numColsInCell) {
                            val currentLogicalCol = startCol + c
                            if (currentLogicalCol >= maxCols) break
                            finalColWidths[currentLogicalCol] += spacePerCol
                            if (remainderSpace > 0) {
                                finalColWidths[currentLogicalCol]++
                                remainderSpace--
                            }
                        }
                    }
                }
            }

            // --- 阶段 3: 计算总宽度，不足时把剩余空间平均分配到各列 ---

            var totalWidth = 0
            // Total width of the columns before any padding out.
            for (width in finalColWidths) {
                totalWidth += width
            }

            // Spreads leftover width evenly, with the remainder going to the leading columns. For
            // example, 10 px over 3 columns gives 4, 3 and 3. When the total already exceeds the
            // available width, nothing shrinks and the horizontal scroller takes the overflow.
            if (totalWidth < totalAvailableWidth) {
                val extraSpace = totalAvailableWidth - totalWidth
                val spacePerCol = extraSpace / maxCols
                var remainder = extraSpace % maxCols
                for (j in 0..<maxCols) {
                    finalColWidths[j] += spacePerCol + (if (remainder-- > 0) 1 else 0)
                }
            }

            // --- 阶段 4: 应用最终计算出的宽度 ---

            // 遍历所有单元格（无论是单列还是多列），并设置它们的最终宽度
            for (info in rows.flatten()) {
                val startCol = info.startCol
                val view = info.view

                var cellWidth = 0
                // A cell's width is the sum of the columns it spans, so cells of different spans
                // in different rows line up on shared column edges.
                val endCol = minOf(startCol + info.span, maxCols)
                for (c in startCol..<endCol) {
                    cellWidth += finalColWidths[c]
                }

                val lp = view.getLayoutParams()
                lp.width = cellWidth
                // Setting the changed params again requests a new layout, which applies the width.
                view.setLayoutParams(lp)
            }
        }

        /**
         * 创建每个单元格的边框背景
         */
        private fun createCellBackground(): GradientDrawable {
            // Every call makes a new drawable: a white fill with a gray stroke whose width comes
            // from CommonUtils.applyDimensionOffset.
            val shape = GradientDrawable()
            shape.setColor(Color.WHITE) // 单元格背景颜色
            shape.setStroke(
                CommonUtils.applyDimensionOffset(0.4f, 0.5f, 1).toInt(),
                Color.parseColor("#CCCCCC")
            ) // 单元格边框颜色
            return shape
        }
    }
}
