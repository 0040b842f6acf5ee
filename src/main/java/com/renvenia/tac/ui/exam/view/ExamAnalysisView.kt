/*
 * Shows the analysis block of an exam question: it inflates its layout into a vertical
 * LinearLayout, exposes the child views as public fields and binds a KnowledgeFrequencyAdapter to
 * the nested list. Callers set question, searchText and showEnglish before calling
 * updateTranslateButton or renderAnalysis, because both read those fields rather than taking
 * arguments. updateTranslateButton decides whether the translate button is shown and what it says.
 * renderAnalysis hands the question's analysis items to TacAccountManager.populateContent, which
 * fills analysisContent. The two callbacks are plain fields written from outside through their
 * setters.
 */
package com.renvenia.tac.ui.exam.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ContentItem
import com.renvenia.tac.model.bean.exam.QuestionBean
import unnamed.AnalysisAudioState
import unnamed.AnalysisContentCallback
import unnamed.AnalysisPlayerHolder
import unnamed.AppCommonUtils
import unnamed.ImageClickListener
import unnamed.KnowledgeFrequencyAdapter
import unnamed.LanguageUtils
import unnamed.TacAccountManager
import unnamed.ViewClickDispatcher

/**
 * 解析区域视图：LinearLayout + 内嵌 RecyclerView 结构。
 */
class ExamAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val analysisSection: LinearLayout
    val knowledgeFrequencySection: LinearLayout
    val yourAnswerSection: LinearLayout
    val yourAnswerText: TextView
    val translateText: TextView
    val correctAnswerText: TextView
    val answerDivider: View
    val analysisContent: LinearLayout

    /**
     * Created once with the view and attached to the knowledge list in init, so callers update
     * this instance rather than replacing the list's adapter.
     */
    val adapter = KnowledgeFrequencyAdapter()

    // 翻译按钮 & 高亮相关
    var question: QuestionBean? = null
    var searchText = ""
    var showEnglish = false

    // Fields, not properties: the exam page and the content callbacks read them, and the setters
    // below keep their names.
    @JvmField
    var translateHost: AnalysisPlayerHolder? = null
    @JvmField
    var imageClickListener: ImageClickListener? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_exam_analysis_section, this)

        analysisSection = findViewById(R.id.llAnalysisSection)
        knowledgeFrequencySection = findViewById(R.id.llKnowledgeFrequency)
        val rvKnowledge = findViewById<NoScrollRecyclerView>(R.id.rvKnowledgeFrequency)
        yourAnswerSection = findViewById(R.id.llYourAnswer)
        yourAnswerText = findViewById(R.id.tvYourAnswer)
        translateText = findViewById(R.id.tvTranslate)
        correctAnswerText = findViewById(R.id.tvCorrectAnswer)
        answerDivider = findViewById(R.id.vAnswerDivider)
        analysisContent = findViewById(R.id.llAnalysisContent)

        rvKnowledge.layoutManager = LinearLayoutManager(context)
        rvKnowledge.adapter = adapter

        // 翻译按钮轻量缩放点击
        AppCommonUtils.setScaleClickListener(
            translateText, 0.94f, ViewClickDispatcher(this, 9)
        )
    }

    fun updateTranslateButton() {
        val origin = question
        // All three must hold for the button to show: a non-empty searchText, a Chinese or
        // Japanese app language, and a question. Any failure falls through to GONE below, so with
        // searchText "" the button is always hidden.
        if (searchText.isNotEmpty() && isChineseOrJapanese() && origin != null) {
            // show translate if analysis has at least one non-empty text item
            val hasTextContent = origin.analysis?.any {
                it.type == "text" && !it.content.isNullOrBlank()
            } ?: false
            if (hasTextContent) {
                translateText.visibility = View.VISIBLE
                // When showEnglish is true the label is exam_show_english. Otherwise it is the
                // Japanese literal for "ja"/"jp" and the dialog_translate_tip resource for any
                // other language (Chinese, by the check above).
                translateText.text = if (showEnglish) {
                    context.getString(R.string.exam_show_english)
                } else {
                    when (LanguageUtils.getLanguage()) {
                        "ja", "jp" -> "翻訳"
                        else -> context.getString(R.string.dialog_translate_tip)
                    }
                }
                // Returning here skips the GONE at the end; only this branch leaves the button
                // visible.
                return
            }
        }
        translateText.visibility = View.GONE
    }

    fun setTranslateHost(host: AnalysisPlayerHolder?) {
        translateHost = host
    }

    fun setOnImageClickListener(listener: ImageClickListener) {
        imageClickListener = listener
    }

    fun renderAnalysis(answer: String?) {
        // With no question nothing is rendered, and whatever analysisContent already holds stays.
        val origin = question ?: return
        // A null or empty answer clears AnalysisAudioState.entries before the content is built; a
        // non-empty answer leaves them as they are.
        if (TextUtils.isEmpty(answer)) AnalysisAudioState.entries.clear()
        val aList: List<ContentItem>? = origin.analysis
        val wrap = AnalysisContentCallback(this, 2)
        // The item list may be null; it is passed on unchanged together with the container, the
        // answer and the callback.
        TacAccountManager.populateContent(analysisContent, aList, answer, wrap, 28)
    }

    companion object {
        @JvmField
        val COLOR_CORRECT = Color.parseColor("#ff00673e")

        @JvmField
        val COLOR_WRONG = Color.parseColor("#c0412a")

        @JvmStatic
        fun isChineseOrJapanese(): Boolean {
            // Chinese is detected through isLanguage("zh"). Japanese needs getLanguage to return
            // exactly "ja" or "jp", and every other code gives false.
            if (LanguageUtils.isLanguage("zh")) return true
            val lang = LanguageUtils.getLanguage()
            return lang == "ja" || lang == "jp"
        }
    }
}
