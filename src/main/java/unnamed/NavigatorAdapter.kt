package unnamed

import android.content.Context

/**
 * The question numbers above a paper (1..total): a QuestionNumberView each; a tap opens that
 * question. Their answered and result marks are set by DoExamBaseActivity.refreshQuestionItems.
 */
class NavigatorAdapter(private val total: Int, private val activity: DoExamBaseActivity) : ScreenPagerAdapter() {

    override fun getCount(): Int = total

    override fun createPage(position: Int, context: Context): TextStyleCallback {
        val view = QuestionNumberView(context)
        view.setQuestionNumber(position + 1)
        view.setOnClickListener { activity.showQuestion(position) }
        return view
    }
}
