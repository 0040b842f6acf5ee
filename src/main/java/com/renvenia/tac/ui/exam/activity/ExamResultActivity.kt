/*
 * Shows the outcome of a finished exam from the ExamData passed in the launching intent. It
 * formats the time spent against the paper's duration and scores each question by comparing the
 * stored answer with the option marked as the answer. It then groups questions by knowledge topic
 * into per-topic accuracy rows, which are drawn as views built in code. Taps on the primary,
 * secondary and translate buttons go to ExamResultClickListener with codes 0, 1 and 2. When
 * resultLauncher returns RESULT_OK, the translation cache is cleared and the topic rows are
 * redrawn for the current language value. The button's visibility and label follow the device
 * language and knowledgePoints.
 */
package com.renvenia.tac.ui.exam.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.renvenia.base_library.widget.progress.HorizontalProgressBar
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.QuestionBean

import java.util.Locale

import kotlin.math.roundToInt

import unnamed.ActivityLaunchAction
import unnamed.AppCommonUtils
import unnamed.AlertDialogBuilder
import unnamed.BaseActivity
import unnamed.DialogCancelListener
import unnamed.ActivityExamResultBinding
import unnamed.ExamResultClickListener
import unnamed.KnowledgePointResult
import unnamed.LogUtils
import unnamed.Logger3
import unnamed.PayNeedBuyDialog
import unnamed.ServiceRepository
import unnamed.SystemBarUtils
import unnamed.TacAccountManager
import unnamed.setScaleClickListener

class ExamResultActivity : BaseActivity<ActivityExamResultBinding>() {

    /**
     * Stays null until initData reads the intent; if it is still null then, the activity finishes
     * without showing anything.
     */
    var examData: ExamData? = null
    var translateEnabled: Boolean = false
    /**
     * Keeps a reference to the most recently shown purchase dialog.
     */
    var payDialog: PayNeedBuyDialog? = null
    /**
     * Registered in initListener, because registerForActivityResult must be called before the
     * activity reaches the STARTED state.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Per-topic results, sorted by question count in descending order. The list is empty until
     * initData computes it, and both renderKnowledgePoints and updateTranslateButton read it.
     */
    var knowledgePoints: List<KnowledgePointResult> = emptyList()
    /**
     * The value "en" means topic titles are shown as they are; any other value makes
     * renderKnowledgePoints look titles up in translations.
     */
    var language: String = "en"
    /**
     * Keyed by "language|title", for example "zh|Algebra" maps to the translated title; entries
     * with blank values fall back to the original title when rendering.
     */
    val translations = mutableMapOf<String, String>()
    val unitCache = ServiceRepository(8)

    override fun getViewBinding(inflater: LayoutInflater): ActivityExamResultBinding =
        ActivityExamResultBinding.inflate(inflater)

    /**
     * The two action buttons share one listener type and differ only by the code passed, 0 or 1.
     */
    override fun initListener() {
        viewBinding.btnPrimary.setScaleClickListener(0.9f, ExamResultClickListener(this, 0))

        viewBinding.btnSecondary.setScaleClickListener(0.9f, ExamResultClickListener(this, 1))

        // Only RESULT_OK is handled; any other result code leaves the translate button and the
        // rendered rows unchanged.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    // Puts the translate button back into its enabled, clickable look so it can be
                    // tapped again.
                    viewBinding.tvTranslate.setTextColor(getColor(R.color.color_00376b))
                    viewBinding.tvTranslate.isEnabled = true
                    viewBinding.tvTranslate.isClickable = true
                    viewBinding.tvTranslate.isFocusable = true
                    viewBinding.tvTranslate.setBackgroundResource(R.drawable.bg_border12)

                    // 清空所有缓存的翻译数据并重新渲染
                    translations.clear()

                    // 重新渲染知识点分布（会根据 language 值显示相应的语言）
                    renderKnowledgePoints(knowledgePoints)

                    // 更新翻译按钮的可见性和文本
                    updateTranslateButton()
                }
            }
        }

        // 使用 setScaleClickListener 处理翻译按钮点击，添加点击效果
        viewBinding.tvTranslate.setScaleClickListener(0.94f, ExamResultClickListener(this, 2))
    }

    /**
     * If knowledgePoints is still empty here, this hides the translate button; initData calls
     * updateTranslateButton again once topics are computed.
     */
    override fun initView() {
        viewBinding.tvTopicAccuracyTitle.setText(R.string.exam_topic_accuracy)
        viewBinding.tvTranslate.setTextColor(getColor(R.color.color_00376b))
        updateTranslateButton()

    }

    override fun onBack() {
        // Set before super.onBack so the caller receives RESULT_OK whenever the user leaves
        // through back.
        setResult(RESULT_OK)
        super.onBack()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 获取考试数据
        examData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used; older versions fall back to the deprecated
            // untyped call under the same key.
            intent.getParcelableExtra("extra_exam_data", ExamData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_exam_data")
        }

        if (examData != null) {
            Logger3.i("ExamResultActivity", "显示考试结果")
            Logger3.i("ExamResultActivity", "试卷ID: ${examData!!.paperId}")
            Logger3.i("ExamResultActivity", "试卷名称: ${examData!!.paperDetail.paper.name}")
            Logger3.i("ExamResultActivity", "得分: ${examData!!.score}/${examData!!.totalScore}")
            Logger3.i("ExamResultActivity", "用时: ${examData!!.timeSpent}ms")
            Logger3.i("ExamResultActivity", "答题进度: ${examData!!.getProgressPercentage()}%")

            // 显示考试时间
            try {
                // timeSpent is in milliseconds; integer division drops the remainder, so 3,725,400
                // ms becomes 3725 s.
                val timeSpentMillis = examData!!.timeSpent
                val timeSpentSeconds = timeSpentMillis / 1000

                // 考试时长（秒）：存在 duration 字段，单位是分钟
                val durationSeconds = examData!!.paperDetail.paper.duration * 60

                // Breaks the seconds into clock parts: 3725 s gives 1 h, (125)/60 = 2 min and 5 s,
                // shown as 01:02:05.
                val hours = timeSpentSeconds / 3600
                val minutes = (timeSpentSeconds % 3600) / 60
                val seconds = timeSpentSeconds % 60

                // 判断是否超时：用时是否大于考试时长
                val isOvertime = timeSpentSeconds > durationSeconds
                // %02d pads to two digits but does not cap the value, so 100 or more hours still
                // print in full.
                val timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)

                viewBinding.tvTimeSpent.text = timeText
                
                // 如果超时，设置文本颜色为红色
                if (isOvertime) {
                    viewBinding.tvTimeSpent.setTextColor(Color.parseColor("#ff0000"))
                    Logger3.i("ExamResultActivity", "考试超时，用时: $timeText")
                } else {
                    // 未超时，恢复默认颜色（灰色）
                    viewBinding.tvTimeSpent.setTextColor(Color.parseColor("#B1B0C3"))
                    Logger3.i("ExamResultActivity", "考试未超时，用时: $timeText")
                }

                Logger3.i("ExamResultActivity", "考试时间显示完成: $timeText, 超时: $isOvertime")
            } catch (e: Exception) {
                Logger3.e("ExamResultActivity", "显示考试时间失败: ${e.message}")
                viewBinding.tvTimeSpent.text = "00:00:00"
                viewBinding.tvTimeSpent.setTextColor(Color.parseColor("#B1B0C3"))
            }

            // 计算正确率
            val questions = examData!!.paperDetail.questions
            val answers = examData!!.paperDetail.answers
            val totalQuestions = questions.size

            Logger3.i("ExamResultActivity", "开始计算正确率，总题数: $totalQuestions")

            // A question with no entry in answers counts as unanswered. A question with an answer
            // that differs from the marked option counts as wrong, and so does an answered
            // question with no option marked, because getCorrectOptionIndex then returns null.
            var correctCount = 0
            var wrongCount = 0
            var unansweredCount = 0
            questions.forEach { question ->
                val questionId = question.questioin_id.toString()
                val userAnswer = answers[questionId]
                if (userAnswer != null) {
                    val correctAnswer = getCorrectOptionIndex(question)
                    if (userAnswer == correctAnswer) {
                        correctCount++
                        Logger3.i("ExamResultActivity", "题目$questionId: 正确 (用户答案: $userAnswer, 正确答案: $correctAnswer)")
                    } else {
                        wrongCount++
                        Logger3.i("ExamResultActivity", "题目$questionId: 错误 (用户答案: $userAnswer, 正确答案: $correctAnswer)")
                    }
                } else {
                    unansweredCount++

                    Logger3.i("ExamResultActivity", "题目$questionId: 未作答")
                }
            }

            // With 7 of 9 correct, the raw rate is 77.777… before it is passed to
            // roundToOneDecimal. Zero questions yield 0 instead of 0/0, which for floats would be
            // NaN.
            val accuracyRate = if (totalQuestions > 0) {
                val rawRate = (correctCount * 100.0f) / totalQuestions
                AppCommonUtils.roundToOneDecimal(rawRate)
            } else {
                0.0f
            }
            Logger3.i("ExamResultActivity", "正确率计算完成:")
            Logger3.i("ExamResultActivity", "总题数: $totalQuestions")
            Logger3.i("ExamResultActivity", "正确题数: $correctCount")
            Logger3.i("ExamResultActivity", "错误题数: $wrongCount")
            Logger3.i("ExamResultActivity", "未答题数: $unansweredCount")
            Logger3.i("ExamResultActivity", "正确率: ${accuracyRate}%")


            // 计算知识点分布（按 topic_name 归并，保留题目映射与是否含错题）
            run {
                val allQuestions = examData!!.paperDetail.questions
                val topicToCount = mutableMapOf<String, Int>()
                val topicToCorrect = mutableMapOf<String, Int>()
                val topicToQuestionIds = mutableMapOf<String, ArrayList<String>>()
                val topicToWrongIds = mutableMapOf<String, ArrayList<String>>()

                Logger3.i("ExamResultActivity", "开始计算知识点分布，总题数: ${allQuestions.size}")

                val allAnswers = examData!!.paperDetail.answers
                allQuestions.forEach { question ->
                    val questionId = question.questioin_id.toString()
                    val userAnswer = allAnswers[questionId]
                    val correctAnswer = getCorrectOptionIndex(question)
                    // Unanswered questions count as not correct here, so they land in the topic's
                    // wrong IDs and lower its percentage.
                    val isCorrect = userAnswer != null && userAnswer == correctAnswer

                    val points = question.knowledge_points

                    points.forEach { kp ->
                        val topicName = (kp.topic_name.ifBlank { kp.displayTopicName() })

                        if (topicName.isNotBlank()) {
                            // 统计题数
                            topicToCount[topicName] = topicToCount.getOrDefault(topicName, 0) + 1

                            // 记录题目ID（用于日志）
                            topicToQuestionIds.getOrPut(topicName) { arrayListOf() }.add(questionId)

                            if (isCorrect) {
                                // 统计正确题数
                                topicToCorrect[topicName] = topicToCorrect.getOrDefault(topicName, 0) + 1
                            } else {
                                // 记录错误题目ID
                                topicToWrongIds.getOrPut(topicName) { arrayListOf() }.add(questionId)
                            }
                        }
                    }
                }

                Logger3.i("ExamResultActivity", "知识点统计结果: $topicToCount")
                Logger3.i("ExamResultActivity", "知识点正确题数: $topicToCorrect")

                // For a topic with 4 questions and 3 correct, percent is 75.0 and hasWrong is
                // true. The sort is stable, so topics with equal counts keep the insertion order
                // of the linked map.
                val list = topicToCount.entries.map { (name, total) ->
                    val correct = topicToCorrect.getOrDefault(name, 0)
                    val percent = if (total > 0) {
                        val rawPercent = (correct * 100.0f) / total
                        AppCommonUtils.roundToOneDecimal(rawPercent)
                    } else {
                        0.0f
                    }
                    val hasWrong = correct < total
                    KnowledgePointResult(name, total, percent, hasWrong)
                }.sortedByDescending { it.count }

                Logger3.i("ExamResultActivity", "知识点分布计算结果:")

                // Logs each topic's member and wrong question IDs; these maps are not kept after
                // this block.
                list.forEach { kp ->
                    val name = kp.knowledgePoint
                    val questionIds = topicToQuestionIds[name] ?: emptyList()
                    val wrongIds = topicToWrongIds[name] ?: emptyList()
                    Logger3.i("ExamResultActivity", "知识点: $name, 题数: ${kp.count}, 正确率: ${kp.percentage}%, 未全对: ${kp.hasWrongAnswer}")
                    Logger3.i("ExamResultActivity", "  └─ 包含题目: [${questionIds.joinToString(", ")}]")
                    if (wrongIds.isNotEmpty()) {
                        Logger3.i("ExamResultActivity", "  └─ 错误题目: [${wrongIds.joinToString(", ")}]")
                    } else {
                        Logger3.i("ExamResultActivity", "  └─ 错误题目: 无")
                    }
                }

                // Assigned before updateTranslateButton because the button's visibility depends on
                // this list having a non-blank topic name.
                knowledgePoints = list
                updateTranslateButton()
                renderKnowledgePoints(knowledgePoints)
            }

            // 设置正确率
            viewBinding.progressAccuracy.setProgress(accuracyRate)
            Logger3.i("ExamResultActivity", "正确率计算结果:")
            Logger3.i("ExamResultActivity", "总题数: $totalQuestions")
            Logger3.i("ExamResultActivity", "正确题数: $correctCount")
            Logger3.i("ExamResultActivity", "正确率: ${accuracyRate}%")
            Logger3.i("ExamResultActivity", "错误题数: $wrongCount")
            Logger3.i("ExamResultActivity", "未答题数: $unansweredCount")
        } else {
            Logger3.e("ExamResultActivity", "考试数据为空")
            // 如果没有数据，返回上一页
            finish()
            return
        }
    }

    override fun setupSystemBars() {
        SystemBarUtils.setSystemBarsStyle(this, viewBinding.layoutRoot, R.color.color_e0e6ec)
    }

    /**
     * Adds 0.5 before truncating so the result rounds half up: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which becomes 28 px.
     */
    fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Clears the container first, so repeated calls, such as after a translation result, replace
     * the rows instead of appending duplicates.
     */
    fun renderKnowledgePoints(list: List<KnowledgePointResult>) {
        viewBinding.layoutKnowledgePoints.removeAllViews()

        if (list.isEmpty()) {
            Logger3.i("ExamResultActivity", "没有知识点数据")
            return
        }


        Logger3.i("ExamResultActivity", "开始渲染知识点分布，共${list.size}个知识点")

        list.forEachIndexed { index, item ->
            val hasWrong = item.hasWrongAnswer
            val title = item.knowledgePoint
            val percentLabel = item.percentage

            // Topics with any wrong or unanswered question use the red palette; fully correct
            // topics use the green one.
            val colorDefault = Color.parseColor("#CE4126")
            val colorButton = Color.parseColor("#F9EBE8")

            val colorPrimary = Color.parseColor("#00673E")
            val colorBg = Color.parseColor("#E4EFEA")

            val primary = if (hasWrong) colorDefault else colorPrimary
            val bg = if (hasWrong) colorButton else colorBg

            // Outer vertical container row
            val row = LinearLayout(this)

            val rowLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rowLp.topMargin = dpToPx(10)
            row.layoutParams = rowLp
            row.orientation = LinearLayout.VERTICAL


            // Title
            val titleTv = TextView(this)

            val titleLp =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            titleTv.layoutParams = titleLp

            // 根据当前语言设置显示的文本
            val displayTitle = if (language != "en") {
                // 从翻译缓存中获取翻译文本
                val translationKey = "${language}|${title}"
                val translated = translations[translationKey]
                // 如果翻译存在且不为空，显示翻译；否则显示原文
                if (translated != null && translated.isNotBlank()) {
                    translated
                } else {
                    title // 翻译为空时显示原文
                }
            } else {
                // 英文：显示原文
                title
            }
            titleTv.text = displayTitle
            titleTv.textSize = 22f
            titleTv.setTextColor(Color.parseColor("#333333"))
            titleTv.setPadding(0, 0, 0, dpToPx(4))


            // Custom rounded progress bar
            val pb = HorizontalProgressBar(this)

            val pbLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(20)
            )
            pb.layoutParams = pbLp
            pb.setType(1)
            // Set colors based on hasWrong
            pb.secondaryColor = bg   // background
            pb.primaryColor = primary // progress fill
            pb.invalidate()
            // The bar takes a whole-number percentage clamped to 0–100, while the label keeps one
            // decimal: 77.8 shows a bar at 78 and the label "77.8%".
            val percentInt = item.percentage.roundToInt()
            pb.setProgress(percentInt.coerceIn(0, 100))

            val percentTv = TextView(this)

            val percentLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Aligns the percentage label to the right edge of the full-width row.
            percentLp.gravity = Gravity.RIGHT
            percentTv.layoutParams = percentLp
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            percentTv.text = String.format(Locale.US, "%.1f%%", percentLabel)
            percentTv.textSize = 14f
            percentTv.setTextColor(primary)

            row.addView(titleTv)
            row.addView(pb)
            row.addView(percentTv)

            // Add to container
            viewBinding.layoutKnowledgePoints.addView(row)
            Logger3.i("ExamResultActivity", "添加知识点视图: $title (${percentLabel}%)")
        }
    }

    /**
     * Shows a single-button notice about the daily free translation limit; the button is wired to
     * DialogCancelListener(0).
     */
    fun showTranslationLimitDialog() {
        val builder = AlertDialogBuilder(this)
        builder.title = getString(R.string.you_hit_today_free_translation_limit)
        builder.message = getString(R.string.unlimited_translations_coming_soon)
        builder.setPositiveButton(getString(R.string.exam_ok), DialogCancelListener(0))
        builder.create().show()
    }

    /**
     * Students get role type 5 and the student texts, parents get role type 4 and the parent
     * texts, and any other role or a missing account returns without showing a dialog. The texts
     * reach the dialog through the "title" and "subtitle" arguments, and the role type goes to the
     * buy callback.
     */
    fun showPayNeedBuyDialog() {
        val titleRes: Int
        val subtitleRes: Int
        val roleType: Int
        if (TacAccountManager.currentAccount?.user?.role == "student") {
            titleRes = R.string.pay_need_buy_translate_title_student
            subtitleRes = R.string.pay_need_buy_translate_subtitle_student
            roleType = 5
        } else {
            if (TacAccountManager.currentAccount?.user?.role != "parent") {
                return
            }
            titleRes = R.string.pay_need_buy_translate_title_parent
            subtitleRes = R.string.pay_need_buy_translate_subtitle_parent
            roleType = 4
        }
        val title = getString(titleRes)
        val subtitle = getString(subtitleRes)
        val dialog = PayNeedBuyDialog()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("subtitle", subtitle)
        dialog.arguments = bundle
        dialog.buyCallback = ActivityLaunchAction(this, roleType, 2)
        payDialog = dialog
        dialog.show(
            supportFragmentManager,
            "PayNeedBuyDialogFragment"
        )
    }

    /**
     * The button shows only when the device language is Chinese or Japanese and at least one topic
     * name is non-blank. Its label offers English while a translation is active; otherwise it
     * offers translation, using a fixed Japanese label for "ja" or "jp" and a string resource for
     * everything else.
     */
    fun updateTranslateButton() {
        val shouldShow = isChineseOrJapanese() && knowledgePoints.any { it.knowledgePoint.isNotBlank() }
        if (shouldShow) {
            viewBinding.tvTranslate.visibility = android.view.View.VISIBLE
            viewBinding.tvTranslate.text = if (language != "en") {
                // 当前是翻译后的语言，显示"显示英语"选项
                getString(R.string.exam_show_english)
            } else {
                // 当前是英语，根据系统语言显示相应的翻译选项
                val systemLang = LogUtils.getLanguage()
                if (systemLang == "ja" || systemLang == "jp") {
                    "翻訳"
                } else {
                    getString(R.string.dialog_translate_tip)
                }
            }
        } else {
            viewBinding.tvTranslate.visibility = android.view.View.GONE
        }
    }

    companion object {

        const val DEFAULT_CODE = 0
        /**
         * 获取正确答案的索引
         */
        fun getCorrectOptionIndex(question: QuestionBean): String? {
            // Returns the index of the first option with is_answer equal to 1. If several options
            // are marked, only the first counts; if none is marked, the result is null.
            return question.options.find { it.is_answer == 1 }?.index
        }

        /**
         * Chinese is detected through isLanguage("zh"); Japanese is accepted as either "ja" or
         * "jp" from getLanguage().
         */
        fun isChineseOrJapanese(): Boolean {
            if (LogUtils.isLanguage("zh")) {
                return true
            }
            val currentLang = LogUtils.getLanguage()
            return currentLang == "ja" || currentLang == "jp"
        }

        /**
         * Only trailing empty lines are dropped, and only while the list is longer than maxLines,
         * so non-empty lines are never removed and the result can still exceed maxLines. For
         * example, "a\nb\n\n" with maxLines 2 splits into a, b, "", "" and is trimmed to a, b.
         */
        fun splitLinesTrimmed(maxLines: Int, source: String): ArrayList<String> {
            val lines = ArrayList(source.split("\n"))
            // Drop trailing empty lines while there are more than maxLines
            while (lines.size > maxLines && lines.lastOrNull().isNullOrEmpty()) {
                lines.removeAt(lines.size - 1)
            }
            return lines
        }
    }
}
