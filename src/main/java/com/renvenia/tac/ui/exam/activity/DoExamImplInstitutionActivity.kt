/*
 * Shows a combo paper to an institution in read-only form. loadExam fetches and converts the combo
 * detail, clears the answers and renders the paper with no timer. The submit button is relabelled
 * as a reassignment action, which is dispatched only when the intent carried a systemCode.
 * paperDetail also supplies comboTestPaperCount, and the download manager's jobs are cancelled in
 * onDestroy.
 */
package com.renvenia.tac.ui.exam.activity

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.exam.PaperInfo
import com.renvenia.tac.model.bean.exam.QuestionBean
import kotlinx.coroutines.launch
import unnamed.ComboExamDownloadManager
import unnamed.DoExamBaseActivity
import unnamed.Logger
import unnamed.setScaleClickListener

class DoExamImplInstitutionActivity : DoExamBaseActivity() {

    companion object {
        @JvmStatic
        fun convertInstitutionPaperDetail(comboPaperDetail: ComboTestPaperDetailBeanV2): ExamPaperDetailBean {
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

    var paperDetail: ComboTestPaperDetailBeanV2? = null

    /**
     * Lazy, so if nothing touched it earlier, onDestroy creates it just to cancel its jobs.
     */
    val jobHolder by lazy { ComboExamDownloadManager(this) }

    /**
     * An institution paper comes from the combo detail (paper_by_id). The institution only views
     * it, so the answer map starts empty before the paper is rendered.
     */
    override fun loadExam() {
        lifecycle.coroutineScope.launch {
            val detail = try {
                viewModel.getComboPaperDetail(paperId)
            } catch (e: Exception) {
                Logger.w(logTag, "load institution paper $paperId failed: ${e.message}")
                null
            }
            if (detail == null) {
                LoadingLayout.showError(binding.loadingLayout)
                return@launch
            }
            paperDetail = detail
            examData = ExamData(paperId, convertInstitutionPaperDetail(detail))
            // Cleared after examData is set, so the paper renders with no answer selected whatever
            // the server map holds.
            answers.clear()
            renderExam(false)
        }
    }

    var systemCode: String = ""

    override fun initView() {
        super.initView()
        // A missing extra becomes an empty string, which keeps the reassignment click inert.
        systemCode = intent.getStringExtra("systemCode") ?: ""
        binding.submitButton.setText(R.string.exam_redistribution)
        binding.submitButton.setBackgroundResource(R.drawable.shape_rectangle_ff9000_bg_12dp)
        binding.submitButton.setScaleClickListener(0.92f) {
            if (systemCode.isNullOrEmpty()) {
                return@setScaleClickListener
            }
        }
    }

    /**
     * The clicked view is passed on only when systemCode is set; with an empty code the button
     * does nothing.
     */
    override fun initListener() {
        super.initListener()
        // The base screen sets its submit click after initView: the button here reassigns the paper.
        binding.submitButton.setScaleClickListener(0.92f) { if (systemCode.isNotEmpty()) unnamed.ViewClickDispatcher(this, 8).onClick(it) }
    }

    override fun shouldShowTimer(): Boolean {
        return false
    }

    /**
     * Always browse mode, matching the answer map that loadExam empties.
     */
    override fun isBrowseMode(): Boolean {
        return true
    }

    override val logTag = "DoExamImplInstitutionActivity"

    /**
     * Null until loadExam stores paperDetail.
     */
    override val comboTestPaperCount
        get() = paperDetail?.paper_count

    override fun isLocalStorage(): Boolean {
        // 机构的数据都是存储在服务器上的
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        jobHolder.cancelJobs()
    }
}
