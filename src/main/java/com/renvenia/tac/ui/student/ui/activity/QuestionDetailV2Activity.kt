/*
 * Shows one answered question. It reads the question id and names from the Intent, asks
 * StudyCenterViewModel for the record, and renders it when the questionDetail flow delivers it. On
 * success the collector posts showData, which stores questionData, marks the answer right or
 * wrong, fills the rich title and solution containers, and appends a new choice list under the
 * title. questionData is the state the rest of the screen shares: the analysis button reads it,
 * and finishWithResult hands its id and star back to the caller. The back arrow and system back
 * both go through finishWithResult, so a result is set whenever a record has been shown.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.Part
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.widget.rich.RichChoiceOnlyOptionLayout
import com.renvenia.tac.widget.rich.TacRichContainer

import unnamed.BaseActivity
import unnamed.ChoiceAdapter
import unnamed.CommonUtils
import unnamed.QuestionDetailBinding
import unnamed.StudyCenterViewModel
import unnamed.ToastUtils
import unnamed.ViewLookup
import unnamed.setScaleClickListener

import kotlinx.coroutines.launch

class QuestionDetailV2Activity : BaseActivity<QuestionDetailBinding>() {

    /**
     * Stays 0 when the Intent has no "question_id"; the fetch then runs with 0.
     */
    private var questionId: Int = DEFAULT_INT
    private lateinit var viewModel: StudyCenterViewModel
    val adapter = ChoiceAdapter()
    /**
     * Null until showData first runs. While it is null, the analysis button does nothing and
     * finishWithResult sets no result.
     */
    var questionData: QuestionData? = null

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Shows the record on the next frame, as the questionDetail collector does (used by
         * UiEventCollector kind 18).
         */
        fun postShowData(activity: QuestionDetailV2Activity, data: QuestionData) {
            // postDelayed with a delay of 0 puts showData on the view's message queue instead of
            // running it inline, so it runs after the current work finishes.
            activity.binding.nestedScrollView.postDelayed({ activity.showData(data) }, 0)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): QuestionDetailBinding {
        // Inflated without a parent. The root must be a LinearLayout, or the cast in the return
        // throws ClassCastException.
        val view = inflater.inflate(R.layout.activity_mistake_detail_v2, null, false)
        // Fails with the resource name of the first child view that is missing
        fun findRequired(id: Int): View = ViewLookup.findChild(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val ivBack = findRequired(R.id.ivBack) as ImageView
        val ivCorrect = findRequired(R.id.ivCorrect) as ImageView
        val ivNotCorrect = findRequired(R.id.ivNotCorrect) as ImageView
        val ivStart = findRequired(R.id.ivStart) as ImageView
        val llChoiceLayout = findRequired(R.id.llChoiceLayout) as RichChoiceOnlyOptionLayout
        val llHowDidYouDo = findRequired(R.id.llHowDidYouDo) as LinearLayout
        val loadingLayout = findRequired(R.id.loadingLayout) as LoadingLayout
        val nestedScrollView = findRequired(R.id.nestedScrollView) as NestedScrollView
        val recyclerView = findRequired(R.id.recyclerView) as NoScrollRecyclerView
        val richAnswer = findRequired(R.id.richAnswer) as TacRichContainer
        val richTitleContainer = findRequired(R.id.richTitleContainer) as TacRichContainer
        // Looked up only so that a layout without rl_head fails here. The view itself is not kept
        // in the binding.
        findRequired(R.id.rl_head) as LinearLayout
        val solutionLayout = findRequired(R.id.solutionLayout) as LinearLayout
        val tvModuleName = findRequired(R.id.tvModuleName) as TextView
        val tvSectionName = findRequired(R.id.tvSectionName) as TextView
        val tvTime = findRequired(R.id.tvTime) as TextView
        val tvTopicName = findRequired(R.id.tvTopicName) as TextView
        val tvViewAnswer = findRequired(R.id.tvViewAnswer) as TextView
        return QuestionDetailBinding(
            view as LinearLayout, ivBack, ivCorrect, ivNotCorrect, ivStart, llChoiceLayout,
            llHowDidYouDo, loadingLayout, nestedScrollView, recyclerView, richAnswer,
            richTitleContainer, solutionLayout, tvModuleName, tvSectionName, tvTime,
            tvTopicName, tvViewAnswer
        )
    }

    override fun initListener() {
        binding.ivBack.setScaleClickListener(0.6f) { finishWithResult() }
        // A self-test question shows a toast instead of the analysis; any other loaded question
        // opens AnalysisActivity with the whole record. Before the record arrives, questionData is
        // null and the tap does nothing.
        binding.ivStart.setScaleClickListener(0.8f) {
            if (questionData?.is_self_test == 1) {
                ToastUtils.showShort("请完成测试，查看答案")
            } else {
                questionData?.let { data ->
                    val intent = Intent(this, AnalysisActivity::class.java).apply {
                        putExtra(EXTRA_ANANLYSIS, data)
                    }
                    startActivity(intent)
                }
            }
        }
        // The result does not come back here; it arrives through the questionDetail collector set
        // up in initViewModel.
        binding.loadingLayout.setOnRetryClickListener {
            // Shows the spinner before the fetch, so the error view is replaced while the request
            // runs.
            LoadingLayout.showLoading(binding.loadingLayout)
            lifecycleScope.launch {
                viewModel.fetchQuestionDetail(questionId)
            }
        }
    }

    override fun initView() {
        // Missing name extras become empty strings, so the three headers show blank text rather
        // than "null".
        questionId = intent.getIntExtra("question_id", DEFAULT_INT)
        val moduleName = intent.getStringExtra("module_name") ?: ""
        val sectionName = intent.getStringExtra("section_name") ?: ""
        val topicName = intent.getStringExtra("topic_name") ?: ""
        binding.tvModuleName.text = moduleName
        binding.tvSectionName.text = sectionName
        binding.tvTopicName.text = topicName
    }

    override fun handleBack() {
        // System back takes the same path as the back arrow, so both return the result.
        finishWithResult()
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        val viewModelProvider = ViewModelProvider(this)
        viewModel = viewModelProvider[StudyCenterViewModel::class.java]
        lifecycleScope.launch {
            viewModel.questionDetail.collect { response ->
                when (response) {
                    is TacResponse.Success<QuestionData?> -> {
                        // Stays true unless the question came back. A null question shows the
                        // error state and then closes the screen. Non-success responses only show
                        // the error and keep the screen open for retry.
                        var shouldFinish = true
                        response.data?.let { question_record_first ->
                            binding.nestedScrollView.postDelayed({
                                showData(question_record_first)
                            }, 0)
                            LoadingLayout.showContent(binding.loadingLayout)
                            shouldFinish = false
                        } ?: run {
                            LoadingLayout.showError(binding.loadingLayout)
                        }

                        if (shouldFinish) {
                            finish()
                        }
                    }

                    else -> {
                        LoadingLayout.showError(binding.loadingLayout)
                    }
                }
            }
        }
        // questionId was read in initView, which runs before this hook.
        lifecycleScope.launch {
            viewModel.fetchQuestionDetail(questionId)
        }
    }

    private fun showData(data: QuestionData) {
        questionData = data
        binding.tvTime.text = data.answer_time
        // A record without question or attributes gives an empty list. Part then falls back to
        // Part("") below, and the title, solution and choices all end hidden.
        val parts = data.question?.attributes?.parts ?: emptyList()
        // Only the first part is shown as the question; the solutions of all parts are shown.
        val part = parts.firstOrNull() ?: Part("")
        // For a question of several parts, or one that is not multiple choice, the stored flag
        // decides. Otherwise the letter of the correct choice is compared ignoring case, so "B"
        // matches user_answer "b".
        val correctIndex = part.choices.indexOfFirst { it.is_correct }
        val isCorrect = if (parts.size != 1 || part.question_type != "multiple_choice" || correctIndex !in 0..25) {
            data.is_correct == 1
        } else {
            ('A' + correctIndex).toString().equals(data.user_answer, ignoreCase = true)
        }
        // Only the matching icon is made visible. The llHowDidYouDo block below is shown only for
        // a wrong answer.
        if (isCorrect) {
            binding.ivCorrect.visible()
        } else {
            binding.ivNotCorrect.visible()
        }
        when (isCorrect) {
            true -> {
                binding.llHowDidYouDo.gone()
            }

            false -> {
                binding.llHowDidYouDo.visible()
            }
        }

        // An empty problem hides the title container. Otherwise the first part's problem is added
        // to it, and addChoiceOptions later appends its choice list to the same container.
        if (part.problem.isEmpty()) {
            binding.richTitleContainer.gone()
        } else {
            binding.richTitleContainer.visible()
            binding.richTitleContainer.addProblems("", part.problem, false)
        }

        // The solution block appears if at least one part has a solution. It then receives every
        // part, not just the first.
        if (parts.all { it.solution.isEmpty() }) {
            binding.solutionLayout.gone()
        } else {
            binding.solutionLayout.visible()
            binding.richAnswer.addParts("", parts)
        }

        if (part.choices.isEmpty()) {
            //原样显示
            binding.llChoiceLayout.gone()
        } else {
            //展示选项
            addChoiceOptions(part = part, data = data)
        }
    }

    fun finishWithResult() {
        // Without a loaded record no result is set, so the caller gets the activity's default
        // cancelled result. Otherwise the caller gets the id and the star, which is 0 when star is
        // null.
        questionData?.let {
            val intent = Intent().apply {
                putExtra("result_question_id", it.id)
                putExtra("result_star", it.star ?: DEFAULT_INT)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Builds a new list for the choices and appends it to richTitleContainer, after any problem
     * content already added there. The layout's own recyclerView and llChoiceLayout are hidden
     * rather than used. Returns at once for a part without choices.
     */
    fun addChoiceOptions(part: Part, data: QuestionData) {
        if (part.choices.isEmpty()) return
        binding.recyclerView.visibility = View.GONE
        binding.llChoiceLayout.visibility = View.GONE
        val choiceAdapter = ChoiceAdapter()
        choiceAdapter.setChoices(part.choices)
        val choiceView = NoScrollRecyclerView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
                bottomMargin = CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
            }
            adapter = choiceAdapter
            // When no choice has content, the choices are laid side by side with one column each,
            // so four choices give a grid of span 4. The span is kept at 1 or more, since
            // GridLayoutManager rejects a span below 1.
            layoutManager = if (choiceAdapter.allContentEmpty) {
                // 如果选项都是空的，则使用网格布局
                GridLayoutManager(
                    this@QuestionDetailV2Activity,
                    if (part.choices.size < 1) 1 else part.choices.size
                ) // 每个选项占一列
            } else {
                // 其他情况，使用线性布局
                LinearLayoutManager(this@QuestionDetailV2Activity)
            }
        }
        //保存上一次答案
        val userAnswer = data.user_answer
        // Only a single uppercase letter is shown as the earlier answer. It is marked with the
        // stored is_correct flag, and the list view is then disabled. An answer such as "b" or
        // "AB" leaves the list unmarked and enabled.
        if (!userAnswer.isNullOrEmpty() && userAnswer.length == 1 && userAnswer[0] in 'A'..'Z') {
            choiceAdapter.setKeyword(
                userAnswer,
                data.is_correct == 1,
            )
            choiceView.isEnabled = false
        }
        binding.richTitleContainer.addView(choiceView)
    }

    /**
     * Appends a thin full-width line in color_e7e7e7, with a bottom margin, to richTitleContainer.
     */
    fun addDivider() {
        val dividerView = View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.applyDimensionOffset(0.6f, 0.5f, 1).toInt()
            ).apply {
                bottomMargin = CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
            }
            setBackgroundColor(resources.getColor(R.color.color_e7e7e7, null))
        }
        binding.richTitleContainer.addView(dividerView)
    }

    /**
     * Appends a bold 16sp label to richTitleContainer. Indexes 0 to 25 give lowercase letters, so
     * 0 gives "a." and 2 gives "c."; 26 and above give the index plus one, so 26 gives "27.".
     */
    fun addOptionLabel(index: Int) {
        // 创建一个 TextView
        val optionLabel = TextView(this).apply {
            // 设置文本大小为 16sp
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // 设置文本颜色
            setTextColor(resources.getColor(R.color.color_1d2129, null))

            // 设置字体加粗
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        }

        // 设置选项的字母
        optionLabel.text = when (index) {
            in 0..25 -> {
                "${(97 + index).toChar()}." // 将索引转换为字母 a, b, c, ...
            }

            else -> {
                "${(index + 1)}." // 将索引转换为数字 1, 2, 3, ...
            }
        }

        // 将 optionLabel 添加到主布局中
        binding.richTitleContainer.addView(optionLabel)
    }
}

private fun View.visible() {
    visibility = View.VISIBLE
}

private fun View.gone() {
    visibility = View.GONE
}
