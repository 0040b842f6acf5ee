/*
 * Shows a topic's questions one at a time, each in a fresh AnswerQuestionFragment placed in
 * fragmentView, with back, previous, next, done, star and feedback controls. initView reads the
 * topic and names from the Intent. initViewModel gets the StudyCenterViewModel, starts
 * CoroutineLauncher with the K_ANSWER_QUESTION key and records startTime. currentPosition is a
 * zero-based index into questionList. The navigation handlers move it and then call
 * updateNavigation to refresh the buttons and showQuestion to swap the fragment. Leaving by the
 * back button, by ivBack or by done goes through finishWithResult, which reports completedCount
 * and topicId to the caller.
 */
package com.renvenia.tac.ui.student.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.QuestionData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityAnswerQuestionBinding
import unnamed.AnswerQuestionClickListener
import unnamed.AnswerQuestionFragment
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import unnamed.AnalysisAudioState
import unnamed.DebugLogger2
import unnamed.StudyCenterViewModel
import unnamed.ViewLookup
import unnamed.setScaleClickListener

class AnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {
    /**
     * Assigned in initViewModel, so it must not be read before that runs.
     */
    lateinit var viewModel: StudyCenterViewModel
    var questionList: List<QuestionData>? = null
    var topicId = 0
    var moduleName = ""
    var sectionName = ""
    var topicName = ""
    var completedCount = 0
    var currentPosition = 0
    var questionFragment: AnswerQuestionFragment? = null
    /**
     * Holds the coroutine that sets startTime. It is cancelled on relaunch, on the last question
     * and in onDestroy.
     */
    private var job: Job? = null
    var startTime: Long = 0

    override fun getViewBinding(inflater: LayoutInflater): ActivityAnswerQuestionBinding {
        // Each required view is looked up in turn. missingId always holds the id being checked, so
        // the exception names the first absent view; for example, a missing ivBack throws with
        // R.id.ivBack. fragmentView and rl_head are only checked for presence and are not passed
        // to the binding.
        val view = inflater.inflate(R.layout.activity_student_answer_question, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.fragmentView
        if ((ViewLookup.findChildViewById(R.id.fragmentView, view) as FragmentContainerView?) != null) {
            missingId = R.id.ivAnswerGif
            val ivAnswerGif = ViewLookup.findChildViewById(R.id.ivAnswerGif, view) as ImageView?
            if (ivAnswerGif != null) {
                missingId = R.id.ivBack
                val ivBack = ViewLookup.findChildViewById(R.id.ivBack, view) as ImageView?
                if (ivBack != null) {
                    missingId = R.id.ivLast
                    val ivLast = ViewLookup.findChildViewById(R.id.ivLast, view) as ImageView?
                    if (ivLast != null) {
                        missingId = R.id.ivNext
                        val ivNext = ViewLookup.findChildViewById(R.id.ivNext, view) as ImageView?
                        if (ivNext != null) {
                            missingId = R.id.ivStart
                            val ivStart = ViewLookup.findChildViewById(R.id.ivStart, view) as ImageView?
                            if (ivStart != null) {
                                missingId = R.id.loadingLayout
                                val loadingLayout =
                                    ViewLookup.findChildViewById(R.id.loadingLayout, view) as LoadingLayout?
                                if (loadingLayout != null) {
                                    missingId = R.id.rl_head
                                    if ((ViewLookup.findChildViewById(R.id.rl_head, view) as LinearLayout?) != null) {
                                        missingId = R.id.tvDone
                                        val tvDone = ViewLookup.findChildViewById(R.id.tvDone, view) as TextView?
                                        if (tvDone != null) {
                                            missingId = R.id.tvFeedback
                                            val tvFeedback =
                                                ViewLookup.findChildViewById(R.id.tvFeedback, view) as TextView?
                                            if (tvFeedback != null) {
                                                missingId = R.id.tvModuleName
                                                val tvModuleName =
                                                    ViewLookup.findChildViewById(R.id.tvModuleName, view) as TextView?
                                                if (tvModuleName != null) {
                                                    return ActivityAnswerQuestionBinding(
                                                        view as LinearLayout, ivAnswerGif, ivBack, ivLast, ivNext,
                                                        ivStart, loadingLayout, tvDone, tvFeedback, tvModuleName
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // Retry requests the question data again for the same topicId.
        binding.loadingLayout.setOnRetryClickListener {
            lifecycleScope.launch {
                viewModel.getQuestionData(topicId)
            }
        }
        binding.ivBack.setScaleClickListener(0.8f) {
            finishWithResult()
        }
        // Reports the shown question (FeedBackActivity, type 1).
        binding.tvFeedback.setScaleClickListener(0.94f, AnswerQuestionClickListener(this, 2))
        binding.ivStart.setScaleClickListener(0.8f) {
            currentPosition = 0
            updateNavigation(true)
            showQuestion()
        }
        // ivStart is the star button (AnswerQuestionFragment shows the star state on it).
        binding.ivStart.setScaleClickListener(0.8f, AnswerQuestionClickListener(this, 3))
        binding.ivLast.setScaleClickListener(0.9f) {
            if (currentPosition > 0) {
                currentPosition--
                updateNavigation(true)
                showQuestion()
            }
        }
        binding.ivNext.setScaleClickListener(0.9f) {
            // With no fragment this counts as not correct, and showWarning is then skipped by the
            // safe call.
            val isNextCorrect = questionFragment?.isNextCorrect() ?: false

            // Advances only below the last index and only when the fragment allows it. A null list
            // uses size 1, which gives bound 0, so it never advances. Example: with 5 questions,
            // moving from 3 to 4 makes updateNavigation hide ivNext and show tvDone.
            if (currentPosition < (questionList?.size ?: 1) - 1 && isNextCorrect) {
                currentPosition++
                updateNavigation(true)
                showQuestion()
            } else if (!isNextCorrect) {
                questionFragment?.showWarning()
            }
        }
        binding.tvDone.setScaleClickListener(0.9f) {
            finishWithResult()
        }
    }

    override fun initView() {
        // Missing extras leave topicId at 0 and the three names empty.
        topicId = intent.getIntExtra("topicId", 0)
        moduleName = intent.getStringExtra("module_name").orEmpty()
        sectionName = intent.getStringExtra("section_name").orEmpty()
        topicName = intent.getStringExtra("topic_name").orEmpty()
        binding.tvModuleName.text = moduleName
        // The first question has no previous one, so ivLast starts disabled and dimmed.
        binding.ivLast.isEnabled = false
        binding.ivLast.alpha = 0.3f
    }

    /**
     * System back also reports the result instead of simply finishing.
     */
    override fun onBackClick() {
        finishWithResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        job = null
    }

    override fun initViewModel(savedInstanceState: Bundle?) {
        // viewModels() returns a lazy delegate; .value creates or fetches the activity-scoped
        // instance.
        viewModel = viewModels<StudyCenterViewModel>().value
        lifecycleScope.launch {
            CoroutineLauncher(this@AnswerQuestionActivity, CoroutineLauncher.K_ANSWER_QUESTION).invoke(this)
        }
        // Cancelling before relaunching keeps a single tracked job if this runs again.
        job?.cancel()
        job = null
        job = lifecycleScope.launch {
            startTime = System.currentTimeMillis()
        }
    }

    fun finishWithResult() {
        // A count equal to defaultCount (0) skips setResult, so the caller receives Android's
        // default RESULT_CANCELED with no data. A count of 3, for example, returns RESULT_OK with
        // completedCount 3 and the topicId.
        if (completedCount != defaultCount) {
            setResult(
                RESULT_OK,
                Intent().putExtra("completedCount", completedCount).putExtra("topicId", topicId)
            )
        }
        finish()
    }

    fun showQuestion() {
        // Per-question audio state is cleared before a new fragment is built.
        AnalysisAudioState.entries.clear()
        questionList?.let {
            // currentPosition must be a valid index here, or it[currentPosition] throws. A null
            // list shows nothing.
            DebugLogger2.key = it[currentPosition].id.toString()
            val fragment = AnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putString("sectionName", sectionName)
            bundle.putString("topicName", topicName)
            // position is zero-based; totalCount is the list size.
            bundle.putInt("position", currentPosition)
            bundle.putInt("totalCount", it.size)
            fragment.arguments = bundle
            questionFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentView,
                    fragment,
                    AnswerQuestionFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
            // Running the commit right away means the new fragment is attached before this method
            // returns, rather than on a later main-loop pass.
            supportFragmentManager.executePendingTransactions()
        }
    }

    fun updateNavigation(isNextCorrect: Boolean) {
        // On the last index, with the answer accepted, next is swapped for done and the job is
        // cancelled. Otherwise next stays visible but is disabled and dimmed to 0.3 until
        // isNextCorrect is true.
        if (questionList?.let { currentPosition == it.size - 1 } == true && isNextCorrect) {
            binding.ivNext.visibility = View.GONE
            binding.tvDone.visibility = View.VISIBLE
            job?.cancel()
            job = null
        } else {
            binding.ivNext.visibility = View.VISIBLE
            binding.tvDone.visibility = View.GONE
            binding.ivNext.isEnabled = isNextCorrect
            binding.ivNext.alpha = if (isNextCorrect) 1f else 0.3f
        }
        // ivLast is enabled on every position except 0.
        if (currentPosition == 0) {
            binding.ivLast.isEnabled = false
            binding.ivLast.alpha = 0.3f
        } else {
            binding.ivLast.isEnabled = true
            binding.ivLast.alpha = 1f
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
