/*
 * Runs a single-subject paper under a countdown. Loading is left to the base class, and
 * onAnswersChanged starts an ExamCountDownTimer for the paper's duration, which
 * updateCountdownText renders. The back key and the submit button go through confirmation dialogs,
 * unless browse mode is on, in which case they just close the screen. onBeforeExit cancels the
 * timer, and onExamTimeUpdated uploads the answers and correct count with the elapsed seconds.
 */
package com.renvenia.tac.ui.exam.activity

import android.graphics.Color
import android.os.CountDownTimer
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamData
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AlertDialogBuilder
import unnamed.DoExamBaseActivity
import unnamed.ExamCountDownTimer
import unnamed.ExamDownloadManager
import unnamed.Logger
import unnamed.TacAccountManager
import unnamed.UploadPaperCoroutine
import unnamed.setScaleClickListener

class DoExamImplStandardActivity : DoExamBaseActivity() {

    /**
     * Held so that a restart or an exit can cancel the running timer; it is null after
     * onBeforeExit.
     */
    var countDownTimer: CountDownTimer? = null

    val jobHolder by lazy { ExamDownloadManager(this) }

    override fun loadExam() {
        // The paper comes through the exam view model (paper detail and the viewer's answers),
        // as the base class loads it; ExamPaperLauncher has stored its images beforehand.
        super.loadExam()
    }

    override fun shouldShowTimer(): Boolean {
        // 单科模拟考试需要按时开始倒计时
        return true
    }

    override val logTag = "StandardExamActivityV2"

    override fun isLocalStorage(): Boolean {
        return false
    }

    override fun initListener() {
        super.initListener()
        binding.backButton.setScaleClickListener(0.6f) {
            finish()
        }
        // In browse mode the button only closes the screen; otherwise it asks whether to finish.
        binding.submitButton.setScaleClickListener(0.92f) {
            if (browseMode) {
                finish()
                return@setScaleClickListener
            }
            showExitConfirmDialog()
        }
    }

    override fun handleBack() {
        if (browseMode) {
            finish()
            return
        }
        showStopConfirmDialog()
    }

    fun showExitConfirmDialog() {
        // Parent and institution accounts go straight to the result view.
        if (TacAccountManager.isParent() || TacAccountManager.isInstitution()) {
            enterBrowseMode()
            renderExam(false)
            showCompletedResult()
            return
        }
        // A fully answered paper shows its result without a dialog. Otherwise the dialog lets the
        // user leave with no result or confirm and see it anyway.
        val canSubmit = isAllAnswered()
        renderExam(false)
        if (canSubmit) {
            enterBrowseMode()
            showCompletedResult()
            return
        }
        AlertDialogBuilder(this).let {
            it.title = getString(R.string.exam_tips)
            it.message = getString(R.string.exam_stop)
            it.negativeText = getString(R.string.exam_exit)
            it.negativeListener = {
                finish()
                Unit
            }
            it.positiveText = getString(R.string.exam_confirm)
            it.positiveListener = {
                enterBrowseMode()
                renderExam(false)
                showCompletedResult()
                Unit
            }
            it.build()
        }.show()
    }

    /**
     * Asks before leaving mid-exam: the negative button closes the screen, and the positive one
     * only dismisses the dialog.
     */
    fun showStopConfirmDialog() {
        AlertDialogBuilder(this).let {
            it.title = getString(R.string.exam_tips)
            it.message = getString(R.string.exam_stop)
            it.negativeText = getString(R.string.exam_exit)
            it.negativeListener = {
                finish()
                Unit
            }
            it.positiveText = getString(R.string.exam_cancel)
            it.positiveListener = {
                Unit
            }
            it.build()
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        jobHolder.cancelDownloads()
    }

    override fun onAnswersChanged(isLoad: Boolean) {
        // Duration is in minutes; zero or a missing paper logs a warning and starts no timer.
        val minutes = examData?.paperDetail?.paper?.duration ?: 0
        if (minutes <= 0) {
            Logger.w(logTag, "Invalid exam duration: $minutes minutes")
            return
        }
        // For example, 90 minutes gives 5400000 ms.
        val totalDuration = minutes * 60 * 1000L
        if (!isLoad) {
            // On resume startTime is kept, so the elapsed time still counts from the earlier
            // start.
            startTime = System.currentTimeMillis()
        }
        // Cancelling first keeps a single timer running when answers are reloaded.
        countDownTimer?.cancel()
        updateCountdownText(totalDuration)
        Logger.i(logTag, "Exam countdown started: $minutes minutes, resume=$isLoad")
        countDownTimer = ExamCountDownTimer(totalDuration, this).start()
    }

    override fun onBeforeExit() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun updateCountdownText(millisUntilFinished: Long) {
        // For example, 3725000 ms is 3725 s and shows 01:02:05. Under an hour the hours are
        // dropped, so 540000 ms shows 09:00.
        val totalSeconds = millisUntilFinished / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        binding.timerText.text = if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
        // At 600 s or less the text turns red; above that it uses the normal dark colour.
        if (totalSeconds <= 600) {
            binding.timerText.setTextColor(Color.RED)
        } else {
            binding.timerText.setTextColor(Color.parseColor("#1D2129"))
        }
    }

    override fun onExamTimeUpdated(data: ExamData, newTime: Long) {
        // newTime arrives in seconds and is stored in milliseconds.
        data.timeSpent = newTime * 1000

        syncAnswersToExam(data)

        val answerJson = buildAnswersJson(data.timeSpent)
        val correctAnswers = countCorrect()
        Logger.i(
            logTag,
            "upload paper, correctCount=$correctAnswers, answer=$answerJson"
        )

        // Unlike the combo screen, no per-question correctness is sent.
        lifecycle.coroutineScope.launch(block = UploadPaperCoroutine(this, answerJson, correctAnswers, newTime, null))
    }
}
