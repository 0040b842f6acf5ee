/*
 * Runs a combo paper as a count-up exam: it loads the combo detail, converts it into the shared
 * exam model, and then resumes timing, starts afresh or shows the handed-in result. loadExam fills
 * paperDetail and examData, and checkAutoSubmit then picks the mode from the local answers and the
 * server answer map. A main-thread handler reposts tickRunnable until onBeforeExit removes it.
 * onExamTimeUpdated uploads the answers, per-question correctness and elapsed seconds, while
 * openResultPage writes the answers and use_time back into paperDetail before opening the result
 * screen.
 */
package com.renvenia.tac.ui.exam.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.ExamDataV2
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.PaperInfo
import com.renvenia.tac.model.bean.exam.QuestionBean
import kotlinx.coroutines.launch
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import unnamed.ActivityRunnable
import unnamed.ComboExamDownloadManager
import unnamed.DoExamBaseActivity
import unnamed.Logger
import unnamed.PaperUploadTask
import unnamed.TacAccountManager
import unnamed.ToastHelper
import unnamed.setScaleClickListener

class DoExamImplComboActivity : DoExamBaseActivity() {

    companion object {
        @JvmStatic
        fun convertComboPaperDetail(comboPaperDetail: ComboTestPaperDetailBeanV2): ExamPaperDetailBean {
            return ExamPaperDetailBean(
                PaperInfo(
                    comboPaperDetail.paper.id,
                    comboPaperDetail.paper.name,
                    "",
                    0
                ),
                comboPaperDetail.questions.map {
                    QuestionBean(
                        it.questioin_id,
                        it.question_type,
                        it.question_type_name,
                        it.question,
                        it.options,
                        it.analysis,
                        it.knowledge_points,
                        0,
                        it.tags,
                        it.paper_year,
                        it.paper_name,
                    )
                },
                comboPaperDetail.answers.toMutableMap(),
                comboPaperDetail.answers["use_time"]?.toLongOrNull() ?: 0L,
                comboPaperDetail.count_questions
            )
        }
    }

    /**
     * Raw server detail, kept because canSubmit and openResultPage read its answer map and
     * questions directly; it stays null until loadExam succeeds.
     */
    var paperDetail: ComboTestPaperDetailBeanV2? = null

    /**
     * Lazy, so if nothing touched it earlier, onDestroy creates it just to cancel its jobs.
     */
    val jobHolder by lazy { ComboExamDownloadManager(this) }
    val handler = Handler(Looper.getMainLooper())
    val tickRunnable: Runnable = ActivityRunnable(this, 6.toByte())

    override val logTag = "DoExamImplComboActivity"

    /**
     * A combo paper comes from the combo detail (paper_by_id) with the viewer's saved answers; it
     * then resumes, starts afresh or, once handed in, shows its result.
     */
    override fun loadExam() {
        // A thrown or null load shows the error state and leaves paperDetail and examData null.
        // Both are set before checkAutoSubmit, which reads them through canSubmit and the resumed
        // time.
        lifecycle.coroutineScope.launch {
            val detail = try {
                viewModel.getComboPaperDetail(paperId)
            } catch (e: Exception) {
                Logger.w(logTag, "load combo paper $paperId failed: ${e.message}")
                null
            }
            if (detail == null) {
                LoadingLayout.showError(binding.loadingLayout)
                return@launch
            }
            paperDetail = detail
            examData = ExamData(paperId, convertComboPaperDetail(detail))
            loadAnswers()
            checkAutoSubmit()
        }
    }

    override fun initListener() {
        super.initListener()
        // Replaces the submit click that super.initListener set. Nothing happens past the toast
        // until every question is answered, so renderExam is then passed true.
        binding.submitButton.setScaleClickListener(0.92f) {
            val isAllAnswered = isAllAnswered()
            if (!isAllAnswered) {
                ToastHelper.show(0, "所有题目都作答之后才能提交哦～")
                return@setScaleClickListener
            }

            examData?.let { data ->
                syncTimeSpent()
                renderExam(isAllAnswered)
                onExamTimeUpdated(data, getElapsedSeconds())
            }
        }
    }

    /**
     * Judges completion from the server answer map, not the local one: it needs a non-empty
     * use_time and a non-empty answer under each question id as a string. With questions 12 and 15
     * and answers {"12":"A","use_time":"300"}, it returns false because "15" is missing. An empty
     * question list also returns false.
     */
    override fun canSubmit(): Boolean {
        val detail = paperDetail ?: return false
        val answerMap = detail.answers
        if (answerMap["use_time"].isNullOrEmpty()) {
            return false
        }
        val questions = detail.questions
        if (questions.isEmpty()) {
            return false
        }
        for (question in questions) {
            val questionId = question.questioin_id.toString()
            val answer = answerMap[questionId]
            if (answer.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    override fun openResultPage() {
        val actualExamData = examData

        val comboTestPaperDetailBean = actualExamData?.let { data ->
            if (data.timeSpent <= 0L) {
                answers["use_time"]?.toLongOrNull()?.let { timeInSeconds ->
                    data.timeSpent = if (timeInSeconds > 1000L) {
                        timeInSeconds
                    } else {
                        timeInSeconds * 1000L
                    }
                }
            }
            // 先把最新的答案同步进 ExamData 中。
            syncAnswersToExam(data)
            // use_time is written back in whole seconds, e.g. 300000 ms becomes "300".
            val newAnswerMap = data.paperDetail.answers.toMutableMap()
            if (data.timeSpent > 0L) {
                newAnswerMap["use_time"] = (data.timeSpent / 1000).toString()
            }
            val currentPaperDetail = paperDetail
            if (currentPaperDetail != null) {
                paperDetail = currentPaperDetail.copy(
                    answers = newAnswerMap.filter {
                        val key = it.key
                        key.toIntOrNull() != null || key == "use_time"
                    }
                )
                ExamDataV2(
                    paperId = this.paperId,
                    paperDetail = paperDetail!!,
                    isCompleted = data.isCompleted,
                    timeSpent = data.timeSpent,
                    imageIndex = data.imageIndex,
                )
            } else {
                null
            }
        }

        // Nothing opens when examData or paperDetail is null.
        if (comboTestPaperDetailBean != null) {
            val intent = Intent(this, ExamResultActivityV2::class.java)
            intent.putExtra("extra_exam_data_v2", comboTestPaperDetailBean)
            startActivity(intent)
        }
    }

    override fun onAnswersChanged(isLoad: Boolean) {
        if (!isLoad) {
            // A fresh start zeroes the clock; on resume the caller has already moved startTime
            // back by the saved time.
            startTime = System.currentTimeMillis()
            examData?.timeSpent = 0L
            binding.timerText.text = "00:00:00"
        }

        binding.timerText.setTextColor(Color.parseColor("#1D2129"))
        // Removing before posting keeps a single tick chain running even if this runs repeatedly.
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
        Logger.i(logTag, "Combo exam count-up started, resume=$isLoad")
    }

    override fun onBeforeExit() {
        handler.removeCallbacks(tickRunnable)
    }

    fun checkAutoSubmit() {
        // Parent and institution accounts only browse, seeing the result with no timer.
        if (TacAccountManager.isParent() || TacAccountManager.isInstitution()) {
            enterBrowseMode()
            renderExam(false)
            showCompletedResult()
            return
        }
        val canSubmit = canSubmit()
        // Resumes when the paper is partly answered, or when every question has a local answer but
        // the server map is incomplete, e.g. use_time is missing. renderExam gets true only when
        // the paper is neither resumed nor complete, as with an untouched paper.
        val needsResume = ((countAnswered() > 0) && !isAllAnswered()) || (isAllAnswered() && !canSubmit)
        renderExam(!canSubmit && !needsResume)
        if (needsResume) {
            syncTimeSpent()
            val totalTime = examData?.timeSpent ?: 0L
            // Moves startTime back by the time already spent: 120000 ms puts it two minutes before
            // now, so the count-up continues from 00:02:00.
            startTime = if (totalTime > 0) {
                System.currentTimeMillis() - totalTime
            } else {
                System.currentTimeMillis()
            }
            onAnswersChanged(isLoad = true)
            updateTimerDisplay()
        }
        if (canSubmit) {
            enterBrowseMode()
            showCompletedResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        jobHolder.cancelJobs()
    }

    override fun onExamTimeUpdated(data: ExamData, newTime: Long) {
        // newTime arrives in seconds and is stored in milliseconds.
        data.timeSpent = newTime * 1000

        syncAnswersToExam(data)
        val answerJson = buildAnswersJson(data.timeSpent)
        // Builds a JSON object with 1 or 0 per answered question, e.g. {"12":1,"15":0}; unanswered
        // questions are left out.
        val isCorrectJson = examData?.paperDetail?.questions.orEmpty()
            .mapNotNull { question ->
                val questionId = question.questioin_id.toString()
                answers[questionId]?.let { selected ->
                    val correct = isAnswerCorrect(question, selected)
                    "\"$questionId\":${if (correct) 1 else 0}"
                }
            }
            .joinToString(",", "{", "}")
        val correctAnswers = countCorrect()
        Logger.i(
            logTag,
            "upload paper, correctCount=$correctAnswers, isCorrect=$isCorrectJson, answer=$answerJson"
        )

        lifecycle.coroutineScope.launch(block = PaperUploadTask(this, answerJson, isCorrectJson, correctAnswers, newTime, null))
    }
}
