/*
 * Renders one exam question for a student: the question type label, the paper year and name, and
 * send/answer/accuracy figures when the host is an institution-mode activity, followed by the
 * stem, the options or a view-answer button, and the answer analysis. showQuestion does the
 * rendering. initData reads the QuestionBean from the arguments and calls it, onResume calls it
 * again, and the result launcher registered in initView reruns it when a result comes back. It
 * reads saved answers, browse mode and paper data from the hosting DoExamBaseActivity and draws
 * nothing under any other host type. The companion bindAnalysis fills the shared analysis view and
 * is called from showQuestion.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.QuestionBean
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.view.ExamAnalysisView
import com.renvenia.tac.ui.exam.view.ExamOptionsView
import com.renvenia.tac.ui.exam.view.ExamQuestionView

/**
 * 学生端做题页的单题 Fragment：题干、选项、统计信息与答案解析。
 */
class StudentExamQuestionFragment : BaseViewBindingFragment<StudentExamV2Binding>() {

    /**
     * Filled by initData from the "question" argument; while it is null, showQuestion returns
     * without touching the views.
     */
    @JvmField
    var question: QuestionBean? = null

    @JvmField
    var dialog: ExamDialog? = null

    /**
     * Assigned in initView; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<*>

    // ========== 显示题目 + 选项 + 答案 + 解析 ==========
    fun showQuestion() {
        // Each early return makes the call a silent no-op, so calling before binding, before
        // initData, or under a non-DoExamBaseActivity host draws nothing.
        val b = binding ?: return
        val optionsView = b.examOptionsView
        val analysisView = b.examAnalysisView
        val analysisSection = analysisView.analysisSection
        val textAnswer = b.tvViewAnswer
        val cq = question ?: return
        val activity = activity as? DoExamBaseActivity ?: return

        // 重置滚动位置
        b.scrollView.scrollTo(0, 0)

        // 统计数据只在 Institution 模式显示
        val isInstitution = activity is DoExamImplInstitutionActivity
        b.llExamNumber.visibility = if (isInstitution) VISIBLE else GONE

        // 题型标签
        val typeName = when {
            // A question_type of 1 takes the single-choice label before the helper predicates are
            // checked; anything the three cases miss shows question_type_name as given by the
            // bean.
            cq.question_type == 1 -> getString(R.string.exam_question_type_single)
            cq.isMultipleChoice() -> getString(R.string.exam_question_type_multiple)
            cq.isShortAnswer() -> getString(R.string.exam_question_type_simple)
            else -> cq.question_type_name // 其它题型直接使用题型名称
        }
        b.tvPaperType.text = typeName

        // 更新发送数、作答数与本题正确率
        val questionId = cq.questioin_id
        binding?.apply {
            val summary = activity.comboTestPaperCount
            // The counts are written only when both conditions hold; otherwise the TextViews keep
            // their earlier text, and outside institution mode their row is already hidden.
            if (isInstitution && summary != null) {
                tvCountSent.text = summary.count_sent.toString()
                tvCountAnswered.text = summary.count_answerd.toString()
                tvAccuracyRate.text = summary.formatQuestionAccuracyRate(questionId)
            }
        }

        // 试卷年份 + 试卷名
        binding?.apply {
            val year = tvPaperYearAndName
            val yearText = cq.paper_year.orEmpty().trim()
            val nameText = cq.paper_name.orEmpty().trim()
            // Both parts are trimmed first, so year " A " and name "B" give "A · B", a single
            // non-blank part shows alone, and two blank parts hide the view.
            val infoText = when {
                yearText.isNotEmpty() && nameText.isNotEmpty() -> "$yearText · $nameText"
                yearText.isNotEmpty() -> yearText
                nameText.isNotEmpty() -> nameText
                else -> null
            }
            if (infoText != null) {
                year.text = infoText
                year.visibility = VISIBLE
            } else {
                year.visibility = GONE
            }
        }

        // 题干
        val questionView = b.examQuestionView
        // Draws the stem into the question view's container; images in it get a dispatcher built
        // around that view.
        TacAccountManager.populateContent(questionView.questionContainer, cq.question, null, ImageClickDispatcher(questionView, 4), 0)

        // 选项区：浏览模式显示答案与解析，否则显示提交按钮
        if (cq.isShortAnswer()) {
            optionsView.visibility = GONE
            // For short-answer questions, a saved answer for this question id is enough to reveal
            // the analysis even when browse mode is off.
            val hasAnswer = !activity.getAnswer(cq.questioin_id).isNullOrEmpty()
            val showAnalysis = activity.browseMode || hasAnswer
            // The submit button is hidden only in browse mode, so it stays visible for a
            // short-answer question that already has an answer.
            activity.binding.submitButton.visibility =
                if (activity.browseMode) GONE else VISIBLE
            if (showAnalysis) {
                textAnswer.visibility = GONE
                bindAnalysis(activity, cq, b)
            } else {
                textAnswer.visibility = VISIBLE
                analysisSection.visibility = GONE
                analysisView.showEnglish = false
                // Resetting translation follows the same sequence in all three places: bump the
                // counter, and if the flag is nonzero, clear it and ask the translate host's
                // fragment to hide its loading indicator. The cast holds because initView installs
                // an ExamQuestionCallbacks as the host.
                DebugLogger2.count++
                if (DebugLogger2.flag != 0) {
                    DebugLogger2.flag = 0
                    val host = analysisView.translateHost
                    if (host != null) {
                        (host as ExamQuestionCallbacks).fragment.hideLoading()
                    }
                }
            }
        } else {
            optionsView.visibility = VISIBLE
            textAnswer.visibility = GONE
            if (activity.browseMode) {
                activity.binding.submitButton.visibility = GONE
                // In browse mode the options are populated in review form, with the user's saved
                // answer and the correct key, so both can be marked.
                optionsView.populate(
                    cq.options,
                    true,
                    cq.isMultipleChoice(),
                    activity.getAnswer(cq.questioin_id),
                    DoExamBaseActivity.getCorrectAnswerKey(cq),
                )
                bindAnalysis(activity, cq, b)
            } else {
                activity.binding.submitButton.visibility = VISIBLE
                analysisSection.visibility = GONE
                analysisView.showEnglish = false
                DebugLogger2.count++
                if (DebugLogger2.flag != 0) {
                    DebugLogger2.flag = 0
                    val host = analysisView.translateHost
                    if (host != null) {
                        (host as ExamQuestionCallbacks).fragment.hideLoading()
                    }
                }
                // Populating without an answer clears every selection, so the block below
                // reapplies the saved answer on each render.
                optionsView.populate(
                    cq.options,
                    false,
                    cq.isMultipleChoice(),
                    null,
                    null,
                )
                // 重新填充选项后恢复已作答的选中状态
                question?.also { cq ->
                    val answer = (getActivity() as? DoExamBaseActivity)?.getAnswer(cq.questioin_id)
                    binding?.examOptionsView?.also { optionsView ->
                        if (!optionsView.reviewMode) {
                            // parseIndexes turns the saved answer into option indexes; each option
                            // is selected exactly when its index is in that set, and its
                            // background follows. This is skipped while the options view is in
                            // review mode.
                            val indexes = optionsView.parseIndexes(answer)
                            for (dt in optionsView.optionViews.values) {
                                val s = dt.index in indexes
                                dt.isSelected = s
                                dt.container.setBackgroundResource(if (s) R.drawable.shape_rectangle_answer_select else R.drawable.shape_rectangle_answer_default)
                            }
                        }
                    }
                    LogTags.infoLine("ExamFragmentV2", "restore question=${cq.questioin_id}, answer=$answer")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering again on every resume keeps the page in step with the host activity's current
        // answers and browse mode.
        showQuestion()
    }

    override fun initListener() {
        with(binding ?: return) {
            // 图片点击（题干和解析共用）
            val stimulax = ImageClickDispatcher(this@StudentExamQuestionFragment, 3)
            examQuestionView.setOnImageClickListener(stimulax)
            examAnalysisView.setOnImageClickListener(stimulax)

            examOptionsView.setOnOptionSelectedListener(ExamQuestionCallbacks(this@StudentExamQuestionFragment))
        }
    }

    override fun initView() {
        // AndroidX requires registerForActivityResult to run before the fragment starts, so it is
        // done here; the callback ignores the returned result and only re-renders.
        resultLauncher = registerForActivityResult(ResultContract(2)) {
            showQuestion()
        }
        binding?.apply {
            // Gives the view-answer text a press-scale effect to 0.92 and routes its click to a
            // callback for this fragment.
            AppCommonUtils.setScaleClickListener(tvViewAnswer, 0.92f, ClickCallback(this@StudentExamQuestionFragment, 13))
        }
        binding?.apply {
            // This host is what the casts to ExamQuestionCallbacks in showQuestion and
            // bindAnalysis depend on.
            examAnalysisView.setTranslateHost(ExamQuestionCallbacks(this@StudentExamQuestionFragment))
        }
    }

    override fun initData() {
        question = arguments?.let {
            // On API 33 and above the typed getParcelable overload is used, and the deprecated
            // untyped one below that; a missing argument leaves question null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("question", QuestionBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("question")
            }
        }
        showQuestion()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): StudentExamV2Binding {
        val view = inflater.inflate(R.layout.fragment_student_exam_v2, container, false)
        // id always holds the last ID looked up, so the exception after the loop names exactly the
        // view that was missing.
        var id = R.id.examAnalysisView
        // The labelled do-while(false) is a single pass: any missing view breaks out to the throw,
        // and only a full match reaches the return.
        bind@ do {
            val examAnalysisView = ViewFinder.findChildViewById(id, view) as ExamAnalysisView? ?: break@bind
            id = R.id.examOptionsView
            val examOptionsView = ViewFinder.findChildViewById(id, view) as ExamOptionsView? ?: break@bind
            id = R.id.examQuestionView
            val examQuestionView = ViewFinder.findChildViewById(id, view) as ExamQuestionView? ?: break@bind
            id = R.id.llExamNumber
            val llExamNumber = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: break@bind
            // The inflated root must itself be a NestedScrollView, or this cast throws; it is
            // passed both as the binding root and as scrollView.
            val scrollView = view as NestedScrollView
            id = R.id.tvAccuracyRate
            val tvAccuracyRate = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tvCountAnswered
            val tvCountAnswered = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tvCountSent
            val tvCountSent = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tvPaperType
            val tvPaperType = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tvPaperYearAndName
            val tvPaperYearAndName = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            id = R.id.tvViewAnswer
            val tvViewAnswer = ViewFinder.findChildViewById(id, view) as TextView? ?: break@bind
            return StudentExamV2Binding(
                scrollView, examAnalysisView, examOptionsView, examQuestionView, llExamNumber, scrollView,
                tvAccuracyRate, tvCountAnswered, tvCountSent, tvPaperType, tvPaperYearAndName, tvViewAnswer
            )
        } while (false)
        // For example, if tvCountSent is absent, id still equals R.id.tvCountSent, and its
        // resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {

        /** 绑定答案解析区域；无答案、解析和知识点时隐藏整个区域 */
        @JvmStatic
        fun bindAnalysis(activity: DoExamBaseActivity, cq: QuestionBean, viewBinding: StudentExamV2Binding) {
            val b = viewBinding.examAnalysisView
            val correctAnswer = DoExamBaseActivity.getCorrectAnswerKey(cq)
            val savedAnswer = activity.getAnswer(cq.questioin_id)
            val questionId = cq.questioin_id
            val paperId = activity.paperId
            // Gives -1 when the question is not in the paper list or no paper data is loaded.
            val questionIndex = activity.examData?.paperDetail?.questions?.indexOfFirst {
                it.questioin_id == questionId
            } ?: -1
            // A positive count_questions takes priority; with 0 and a list of 25 questions, the
            // count is 25.
            val countQuestions = if ((activity.examData?.paperDetail?.count_questions ?: 0) > 0) {
                activity.examData?.paperDetail?.count_questions ?: 0
            } else {
                activity.examData?.paperDetail?.questions?.size ?: 0
            }
            LogTags.infoLine(
                "ExamAnalysisView",
                "bind correctAnswer: $correctAnswer, userAnswer: $savedAnswer, paperId: $paperId, questionIndex: $questionIndex, countQuestions: $countQuestions"
            )

            // 有答案、解析或知识点时展示解析区，否则整个隐藏
            val hasAnswer = !correctAnswer.isNullOrEmpty()
            val hasAnalysis = TacAccountManager.hasContent(cq.analysis)
            val hasKnowledgePoints = cq.knowledge_points.isNotEmpty()
            // With no correct key, no analysis content and no knowledge points, the whole section
            // is hidden and nothing below runs.
            if (!hasAnswer && !hasAnalysis && !hasKnowledgePoints) {
                b.analysisSection.visibility = GONE
                return
            }
            b.analysisSection.visibility = VISIBLE

            b.question = cq
            // For example, paperId 12 with the question at index 3 gives "dp_12_3"; an unknown
            // paper or index gives an empty key.
            b.searchText = if (paperId > 0 && questionIndex >= 0) "dp_${paperId}_$questionIndex" else ""

            // 切换题目时重置翻译状态
            b.showEnglish = false
            DebugLogger2.count++
            if (DebugLogger2.flag != 0) {
                DebugLogger2.flag = 0
                val host = b.translateHost
                if (host != null) {
                    (host as ExamQuestionCallbacks).fragment.hideLoading()
                }
            }

            // 记录当前题目的键
            val searchText = b.searchText
            if (searchText.isNotEmpty()) {
                // An empty key leaves the previous DebugLogger2.key in place.
                DebugLogger2.key = searchText
            }

            // 知识点列表，题目总数传给适配器
            val adapter = b.adapter
            // countQuestions is passed to the adapter only when there are points to list; an empty
            // list hides the frequency section.
            if (cq.knowledge_points.isEmpty()) {
                b.knowledgeFrequencySection.visibility = GONE
                adapter.submitList(emptyList())
            } else {
                b.knowledgeFrequencySection.visibility = VISIBLE
                adapter.countQuestions = countQuestions
                adapter.submitList(cq.knowledge_points)
            }

            // 选择题：学生/家长显示“你的答案”
            if (cq.isChoiceQuestion() && (
                    TacAccountManager.currentAccount?.user?.role.equals("student", ignoreCase = false) ||
                        TacAccountManager.currentAccount?.user?.role.equals("parent", ignoreCase = false)
                    )
            ) {
                // The role check is case-sensitive, so only roles exactly "student" or "parent"
                // see their own answer for choice questions.
                b.yourAnswerSection.visibility = VISIBLE
                val displayAnswer = cq.formatChoiceAnswer(savedAnswer)
                b.yourAnswerText.text = displayAnswer
                // 答对与答错使用不同颜色
                val answeredCorrectly = if (!correctAnswer.isNullOrEmpty() && !savedAnswer.isNullOrEmpty()) {
                    // 选择题先格式化作答再比较；其它题整串比较
                    val isCorrect = if (cq.isChoiceQuestion()) {
                        // The saved answer is formatted the same way as the displayed text and
                        // then compared with the correct key string; if either is empty, the
                        // answer is colored as wrong.
                        cq.formatChoiceAnswer(savedAnswer) == correctAnswer
                    } else {
                        savedAnswer == correctAnswer
                    }
                    isCorrect
                } else {
                    false
                }
                b.yourAnswerText.setTextColor(
                    if (answeredCorrectly) ExamAnalysisView.COLOR_CORRECT else ExamAnalysisView.COLOR_WRONG
                )
            } else {
                b.yourAnswerSection.visibility = GONE
            }

            // 参考答案（简答题和无答案时隐藏）
            if (!hasAnswer || cq.isShortAnswer()) {
                // The 6 and 12 are in dp and are converted to pixels using display density; at
                // density 2.0 they become 12 px and 24 px.
                b.correctAnswerText.visibility = GONE
                b.answerDivider.visibility = GONE
                (b.analysisContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    (6f * b.resources.displayMetrics.density).toInt()
            } else {
                b.correctAnswerText.visibility = VISIBLE
                b.correctAnswerText.text = correctAnswer
                b.answerDivider.visibility = VISIBLE
                (b.analysisContent.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    (12f * b.resources.displayMetrics.density).toInt()
            }

            // These run last, after question, searchText and showEnglish are set on the view for
            // this question.
            b.renderAnalysis("")
            b.updateTranslateButton()
        }
    }

}
