package com.renvenia.tac.ui.student.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.widget.rich.TacRichContainer

/** The extra that carries the QuestionData whose analysis is shown. */
const val EXTRA_ANANLYSIS = "extra_analysis"

/**
 * The analysis of one answered question, opened from QuestionDetailV2Activity: the question's
 * parts and below them their solutions. Without the extra the screen stays empty.
 */
class AnalysisActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val question = intent.getParcelableExtra<QuestionData>(EXTRA_ANANLYSIS)
        val container = TacRichContainer(this)
        val parts = question?.question?.attributes?.parts ?: emptyList()
        parts.forEach { container.addProblems("", it.problem, false) }
        // addParts clears the container, so the solutions go into a second container
        val solutions = TacRichContainer(this)
        solutions.addParts("", parts)
        val column = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(container)
            addView(solutions)
        }
        val scrollView = ScrollView(this)
        scrollView.addView(column, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(scrollView)
        title = question?.title ?: ""
    }
}
