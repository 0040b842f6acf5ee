/*
 * Flattens a list of content nodes into numbered lines shown as the view's text. Only listItem
 * nodes, their paragraph children and those paragraphs' text runs are rendered, and every other
 * node type is logged as a warning and skipped. Each text run becomes N.text, where N is its
 * top-level node's index plus one.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.renvenia.tac.model.bean.study.ProblemContent

class RichChoiceListItemView(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    fun setRichContent(richContent: List<ProblemContent>?) {
        text = SpannableStringBuilder().apply {
            richContent?.forEachIndexed { itemIndex, contentNode ->
                if (contentNode.type == "listItem") {
                    // isLast compares against the whole list, so when the final node is not a
                    // listItem, every rendered run ends with a newline.
                    val isLast = itemIndex == richContent.size - 1
                    val contents = contentNode.content
                    SpannableStringBuilder().apply {
                        contents?.forEachIndexed { _, subNode ->
                            if (subNode.type == "paragraph") {
                                subNode.content?.forEachIndexed { _, runNode ->
                                    if (runNode.type == "text") {
                                        // Each run gets its own number, so two runs in the first
                                        // item give 1.a and 1.b, and items A and B give 1.A,
                                        // newline, 2.B. Skipped nodes still use up an index, so
                                        // numbers can jump.
                                        append((itemIndex + 1).toString()).append(".").append(runNode.text ?: "")
                                        if (!isLast) {
                                            // Runs of the last item get no newline, so several
                                            // runs there are joined on one line.
                                            append("\n")
                                        }
                                    } else {
                                        LogUtils.warn(
                                            "Unsupported sub-item type: ",
                                            runNode.type,
                                            "RichChoiceListItemView"
                                        )
                                    }
                                }
                            } else {
                                LogUtils.warn(
                                    "Unsupported content type: ",
                                    subNode.type,
                                    "RichChoiceListItemView"
                                )
                            }
                        }
                    }.let { append(it) }

                } else {
                    LogUtils.warn(
                        "Unsupported item type in OrderedList: ",
                        contentNode.type,
                        "RichChoiceListItemView"
                    )
                }
            }
        }
    }
}
