package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import com.renvenia.tac.R

/**
 * Titles of the exam tab's system row (isSystem) or edition row: one PastPaperTitleView per item,
 * and a click selects that system or edition on the fragment.
 */
class SystemNavigatorAdapter(
    private val fragment: StudentExamFragment,
    private val items: List<String> = fragment.systemCodes,
    private val isSystem: Boolean = true,
) : ScreenPagerAdapter() {

    override fun getCount(): Int = items.size

    override fun createPage(position: Int, context: Context): TextStyleCallback {
        val titleView = PastPaperTitleView(context, null)
        titleView.gravity = android.view.Gravity.CENTER
        val padding = UIUtil.dip2px(context, 14.0)
        titleView.setPadding(padding, 0, padding, 0)
        titleView.setSingleLine()
        titleView.ellipsize = TextUtils.TruncateAt.END
        val item = items[position]
        // "JINGSAI" is shown with its localized label, as in the tab title.
        titleView.text = if (isSystem && item.equals("JINGSAI", ignoreCase = true)) {
            if (LanguageUtils.isLanguage("zh")) "竞赛" else "Contest"
        } else item
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        titleView.setNormalColor(context.getColor(R.color.color_1d2129))
        titleView.setSelectedColor(context.getColor(R.color.color_00376b))
        titleView.setNormalBackground(context.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_12dp))
        titleView.setSelectedBackground(context.getDrawable(R.drawable.shape_rectangle_f7f6f6_bg_00376b_stroke_12dp))
        titleView.setOnClickListener {
            if (isSystem) fragment.selectSystem(item) else fragment.selectEdition(item)
        }
        return titleView
    }
}
