/*
 * Shows an exam's result screen: the time spent, the overall accuracy and a per-topic accuracy
 * list, all built from exam data passed in the launching intent. initData reads that data and
 * scores each question by comparing the stored answer with the option flagged as correct. It then
 * groups the outcomes by knowledge point, filling missing Chinese, Japanese and English names from
 * a locally stored copy of the paper. The sorted per-topic results are kept in results, which
 * showResults turns into one row each with a name, a bar and a percentage. initData uses the
 * translate helper created in initView, so initView has to run first, and both buttons close the
 * screen with RESULT_OK.
 */
package com.renvenia.tac.ui.exam.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.renvenia.base_library.widget.progress.HorizontalProgressBar
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestKnowledgePointBeanV2
import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.exam.ComboTestQuestionBeanV2
import com.renvenia.tac.model.bean.exam.ExamDataV2
import java.util.Locale
import kotlin.math.roundToInt
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.ComboExamDownloadManager
import unnamed.ExamResultBindingV2
import unnamed.ExamResultTranslateHelper
import unnamed.ExamTopicResult
import unnamed.LanguageUtils
import unnamed.Logger3
import unnamed.SystemBarUtils
import unnamed.getExamDataV2

class ExamResultActivityV2 : BaseActivity<ExamResultBindingV2>() {

    /**
     * Sorted per-topic results from initData. The list is empty until initData fills it, and the
     * translate callback rereads it, so a toggle redraws the same data.
     */
    var results: List<ExamTopicResult> = emptyList()
    private lateinit var translateHelper: ExamResultTranslateHelper

    override fun getViewBinding(inflater: LayoutInflater): ExamResultBindingV2 =
        ExamResultBindingV2.inflate(inflater)

    override fun initView() {
        // The callback passed here redraws the list from the results field, so it shows whatever
        // initData last stored there.
        translateHelper = ExamResultTranslateHelper(binding.translateToggle) {
            showResults(results)
        }
        binding.accuracyTitle.text = getString(R.string.exam_topic_accuracy)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // API 33 and above go through getExamDataV2; older releases read the parcelable directly
        // under the extra key.
        val examData: ExamDataV2? = if (Build.VERSION.SDK_INT >= 33) {
            getExamDataV2(intent)
        } else {
            intent.getParcelableExtra("extra_exam_data_v2")
        }
        // Without exam data there is nothing to show, so the screen closes and the return skips
        // every later step.
        if (examData == null) {
            Logger3.warn("ExamResultActivityV2", "考试数据为空")
            finish()
            return
        }

        // 显示考试用时（从毫秒转换为HH:MM:SS格式）
        try {
            val timeSpentMs = examData.timeSpent
            // Integer division drops leftover milliseconds. For example, 3,725,000 ms gives 3725
            // s, which splits into 1 h, 2 min and 5 s and shows as 01:02:05. Hours are not capped,
            // so 100 h or more prints three digits.
            val totalSeconds = timeSpentMs / 1000 // 转换为秒

            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            // 格式化为 HH:MM:SS
            binding.timeText.text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours, minutes, seconds
            )
            binding.timeText.setTextColor(Color.parseColor("#B1B0C3"))
        } catch (e: Exception) {
            Logger3.warn("ExamResultActivityV2", "显示考试时间失败: ${e.message}")
            // Any failure while formatting falls back to a zero time in the same colour.
            binding.timeText.text = "00:00:00"
            binding.timeText.setTextColor(Color.parseColor("#B1B0C3"))
        }

        // 计算正确率
        val questions: List<ComboTestQuestionBeanV2> = examData.paperDetail.questions
        val answers: Map<String, String> = examData.paperDetail.answers

        val total = questions.size
        var correctCount = 0
        // A question counts as correct only when an answer is stored under its id and equals the
        // flagged option's index. Unanswered questions and questions with no flagged option count
        // as wrong.
        for (q in questions) {
            val qid = q.questioin_id.toString()
            val user = answers[qid]
            val correctIndex = getCorrectOptionIndex(q)
            if (user != null && user == correctIndex) {
                correctCount++
            }
        }
        // For example, 7 of 9 correct gives 77.78 before roundToOneDecimal. An empty paper yields
        // 0 instead of dividing by zero.
        val accuracy = if (total > 0) {
            AppCommonUtils.roundToOneDecimal(correctCount * 100f / total)
        } else {
            0f
        }

        // === 读取离线 ComboPaperDetail，拿到 knowledge_points 的中/英名称（如果本地有） ===
        // 支持中英文、问题的 knowledge_points 可能为空/低质量时的补全
        val downloadMgr = ComboExamDownloadManager(this)
        // When no local copy exists, the map below is empty and names come only from the exam's
        // own questions.
        val onlinePaper: ComboTestPaperDetailBeanV2? = downloadMgr.getLocalExamDetail(examData.paperId)

        // 在线知识点字典：key=id (为空则用 topic_name 兜底)
        val onlineKpMap: Map<String, ComboTestKnowledgePointBeanV2> =
            onlinePaper?.questions?.flatMap { it.knowledge_points }?.associateBy {
                // Keyed the same way as keyKp below so lookups match. When several points share a
                // key, associateBy keeps the last one.
                if (it.id.isNotBlank()) it.id else it.topic_name   // 兜底
            } ?: emptyMap()

        // 分知识点聚合统计（支持 id 为空的极端情况）
        val totalByKp = mutableMapOf<String, Int>()
        val correctByKp = mutableMapOf<String, Int>()
        val cnNameByKp = mutableMapOf<String, String>()
        val jpNameByKp = mutableMapOf<String, String>()
        val enNameByKp = mutableMapOf<String, String>()

        // This second pass walks the same questions. A question tagged with several knowledge
        // points counts once toward each, so topic totals can add up to more than the question
        // count.
        for (q in questions) {
            val qid = q.questioin_id.toString()
            val user = answers[qid]
            val correctIndex = getCorrectOptionIndex(q)
            val isCorrect = user != null && user == correctIndex

            for (kp in q.knowledge_points) {
                // 统一 keyKp（优先 id，不行就 topic_name）
                val keyKp = if (kp.id.isNotBlank()) kp.id else kp.topic_name
                // A point with neither id nor topic_name cannot be grouped and is left out of
                // every topic total.
                if (keyKp.isBlank()) continue // 回退也为空则跳过该点

                val online = onlineKpMap[keyKp]
                // 中文名称优先级：kp 自带 > online
                val cn = when {
                    kp.cn_topic_name.isNotBlank() -> kp.cn_topic_name
                    // The !! is reached only when online is non-null, because isNullOrBlank is
                    // true for a null receiver.
                    !online?.cn_topic_name.isNullOrBlank() -> online!!.cn_topic_name
                    else -> ""
                }
                // 统一成非空字符串，方便 firstNonBlank 使用
                val cnStr = cn
                val jpRaw = when {
                    kp.jp_topic_name.isNotBlank() -> kp.jp_topic_name
                    !online?.jp_topic_name.isNullOrBlank() -> online!!.jp_topic_name
                    else -> ""
                }
                val kpNameTrim = kp.topic_name.trim()
                val onlineNameTrim = online?.topic_name?.trim().orEmpty()

                // 判断是否更像“日文”（含假名），否则作为“英文”兜底（至少含3个拉丁字符）
                fun hasEnoughLatinLetters(s: String): Boolean {
                    if (s.isBlank()) return false
                    // Counts only ASCII letters, so "CPU" passes while "AB" or an all-kanji name
                    // does not.
                    return s.count { it.isLetter() && it.code < 128 } >= 3
                }
                fun containsKana(s: String): Boolean {
                    if (s.isBlank()) return false
                    return s.any { it.code in 0x3040..0x30FF || it.code in 0x30A0..0x30FF }
                }

                // 只有当文本明显是“英文”时才作为英文名候选
                val enNameCandidate = when {
                    // The question's own topic_name wins over the stored copy's, provided it has
                    // at least three ASCII letters.
                    hasEnoughLatinLetters(kpNameTrim) -> kpNameTrim
                    hasEnoughLatinLetters(onlineNameTrim) -> onlineNameTrim
                    else -> ""
                }

                // 日文名候选：自带日文名优先，否则取含假名的名称
                val jpNameCandidate = when {
                    // An explicit Japanese name wins; otherwise a topic_name containing kana is
                    // taken as the Japanese name.
                    jpRaw.isNotBlank() -> jpRaw
                    containsKana(kpNameTrim) -> kpNameTrim
                    containsKana(onlineNameTrim) -> onlineNameTrim
                    else -> ""
                }

                // A later non-blank name replaces the stored one, while a blank name keeps the
                // name gathered earlier for this key.
                totalByKp[keyKp] = (totalByKp[keyKp] ?: 0) + 1
                cnNameByKp[keyKp] = firstNonBlank(cnStr, cnNameByKp[keyKp] ?: "")
                jpNameByKp[keyKp] = firstNonBlank(jpNameCandidate, jpNameByKp[keyKp] ?: "")
                enNameByKp[keyKp] = firstNonBlank(enNameCandidate, enNameByKp[keyKp] ?: "")

                if (isCorrect) {
                    // Correct counts are stored only on hits, so a topic with no correct answers
                    // has no entry and reads as 0 below.
                    correctByKp[keyKp] = (correctByKp[keyKp] ?: 0) + 1
                }
            }
        }

        // 生成汇总结果
        val list = mutableListOf<ExamTopicResult>()
        // Iteration order of totalByKp is irrelevant because the list is sorted afterwards. In
        // that sort false orders before true, so topics with a Chinese name come first in Chinese
        // string order, and ties fall back to the Japanese and then the English name.
        for ((kpKey, tot) in totalByKp) {
            val cor = correctByKp[kpKey] ?: 0
            // Uses the same rounding as the overall accuracy; for example, 2 of 3 gives 66.67
            // before rounding.
            val percent = if (tot > 0) AppCommonUtils.roundToOneDecimal(cor * 100f / tot) else 0f
            val cn = cnNameByKp[kpKey] ?: ""
            val jp = jpNameByKp[kpKey] ?: ""
            val en = enNameByKp[kpKey] ?: ""
            list += ExamTopicResult(
                cnName = cn,
                jpName = jp,
                enName = en,
                total = tot,
                correct = cor,
                percent = percent
            )
        }

        // 排序：优先按中文名称，其次日文，再英文
        results = list.sortedWith(
            compareBy(
                { it.cnName.isBlank() },
                { it.cnName },
                { it.jpName },
                { it.enName }
            )
        )

        // 日志
        results.firstOrNull()?.let { top ->
            val translateEn = top.enName
            // This block only logs. It reports, for the first topic, whether its English name
            // differs from the localized one; canToggle has no effect on the UI.
            val isJa = LanguageUtils.currentLanguage().let {
                TextUtils.equals("ja", it) || TextUtils.equals("jp", it)
            }
            val cn = top.cnName
            val jp = top.jpName
            val en = translateEn
            val titleInList = pickLocalizedName(top)
            val canToggle = en.isNotBlank() && titleInList.isNotBlank() && titleInList != en
            Logger3.info(
                "ExamResultActivityV2",
                "locale ja=$isJa, cn=$cn, jp=$jp, en=$en, canToggle=$canToggle"
            )
        }

        // 刷新翻译点击按钮：存在可切换的双语名称时才显示
        val hasBilingualContent = results.any { item ->
            if (item.enName.isBlank()) return@any false
            // Under zh this is the Chinese name (or English when it is blank), so it differs from
            // enName only when a distinct Chinese name exists, and likewise for Japanese under ja.
            // Other locales return enName itself and give false.
            val title = pickLocalizedName(item)
            title.isNotBlank() && title != item.enName
        }
        Logger3.info("ExamResultTranslateHelper", "hasBilingualContent: $hasBilingualContent")
        // English is on from the start. showResults reads this flag to choose each row's title.
        translateHelper.showEnglish = true
        val toggleView: View = translateHelper.toggleView
        val isZhOrJa = LanguageUtils.isLanguage("zh") ||
            LanguageUtils.currentLanguage().let { TextUtils.equals("ja", it) || TextUtils.equals("jp", it) }
        // The toggle appears only for Chinese or Japanese UI languages and only when some topic
        // has two different names to switch between. refresh runs only in that case.
        toggleView.visibility = if (isZhOrJa && hasBilingualContent) View.VISIBLE else View.GONE
        if (toggleView.visibility == View.VISIBLE) {
            translateHelper.refresh()
        }

        // 点击切换语言
        AppCommonUtils.setScaleClickListener(toggleView, 0.94f) {
            // Each tap is handled by the helper, which was given the redraw callback in initView.
            translateHelper.toggle()
        }

        // Drawn after the flag is set, so the first rendering already uses English titles where
        // they exist. The overall bar then receives the unrounded-to-int accuracy value.
        showResults(results)

        // 更新总体进度
        binding.overallProgress.setProgress(accuracy)
    }

    override fun initListener() {
        // Both buttons only report RESULT_OK and close; neither returns any data.
        AppCommonUtils.setScaleClickListener(binding.primaryButton, 0.9f) {
            setResult(RESULT_OK)
            finish()
        }
        AppCommonUtils.setScaleClickListener(binding.secondaryButton, 0.9f) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onFinish() {
        // RESULT_OK is set before delegating, so closing through this path reports the same result
        // as the buttons.
        setResult(RESULT_OK)
        super.onFinish()
    }

    override fun initStatusBar() {
        SystemBarUtils.setSystemBarsStyle(this, binding.rootLayout, R.color.color_e0e6ec)
    }

    fun showResults(list: List<ExamTopicResult>) {
        // Clearing first lets the toggle call this again without stacking duplicate rows.
        binding.resultList.removeAllViews()
        if (list.isEmpty()) return
        for (item in list) {
            // 颜色规则：>=90%深绿色；>=75%浅绿色；>=60%黄色；<60%橙色
            val percent = item.percent
            // Bounds are inclusive, so 89.9 falls in the second band and 60.0 in the third.
            val mainColor = when {
                percent >= 90f -> "#34A853".toColorInt() // 深绿色
                percent >= 75f -> "#A0C44C".toColorInt() // 浅绿色
                percent >= 60f -> "#F59E0B".toColorInt() // 黄色
                else -> "#E6492D".toColorInt() // 橙色
            }
            val a = 255
            // 255 × 0.1 = 25.5, which rounds to 26 (0x1A) and fills the alpha byte over the main
            // colour's RGB. For example, 0xFF34A853 becomes a 0x1A34A853 track.
            val trackColorAlpha = 0.1f
            // 轨道颜色：主色加 10% 透明度
            val trackColor =
                ((a * trackColorAlpha).roundToInt().coerceIn(0, 255) shl 24) or (mainColor and 0xFFFFFF)

            // --- 单个 item 容器 ---
            val itemLayout = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(10)    //  每个 item 间距
                }
                orientation = LinearLayout.VERTICAL
            }

            // 知识点名称
            val nameText = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                var title = pickLocalizedName(item)
                // A non-blank English name overrides the localized title whenever the helper's
                // flag is on.
                if (translateHelper.showEnglish && item.enName.isNotBlank()) {
                    title = item.enName
                }
                text = title
                setTextSize(22f)
                setTextColor("#333333".toColorInt())
                setPadding(0, 0, 0, dpToPx(4))
            }

            // --- 进度条 ---
            val horizontalProgressBar = HorizontalProgressBar(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(20)
                )
                setType(1)
                this.trackColor = trackColor
                progressColor = mainColor
                invalidate()
                // The bar takes a whole number, so 77.8 draws as 78, while the label below keeps
                // one decimal.
                setProgress(percent.roundToInt())
            }

            val percentText = TextView(this).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        //  让百分比右侧对齐
                        gravity = Gravity.END
                    }
                // Float.toString renders a full score as "100.0%".
                text = percent.toString() + "%"
                setTextSize(14f)
                setTextColor(mainColor)
            }

            // 组装
            itemLayout.addView(nameText)
            itemLayout.addView(horizontalProgressBar)
            itemLayout.addView(percentText)

            binding.resultList.addView(itemLayout)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 从题目结构里找出正确选项的 index
     */
    private fun getCorrectOptionIndex(q: ComboTestQuestionBeanV2): String? {
        // Only the first option flagged with is_answer == 1 counts. The result is null when no
        // option is flagged, and no stored answer can match that.
        return q.options.firstOrNull { it.is_answer == 1 }?.index
    }

    private fun firstNonBlank(vararg names: String): String {
        // Returns an empty string when every argument is blank, so callers never get null.
        return names.firstOrNull { it.isNotBlank() } ?: ""
    }

    private fun pickLocalizedName(item: ExamTopicResult): String {
        // 中文
        if (LanguageUtils.isLanguage("zh")) {
            // Under zh, an empty Chinese name falls back to English. Languages other than zh and
            // ja/jp get enName even when it is blank, which leaves that row without a title.
            return item.cnName.ifBlank { item.enName }
        }

        // 日文：ja/jp
        val lang = LanguageUtils.currentLanguage()
        if (TextUtils.equals("ja", lang) || TextUtils.equals("jp", lang)) {
            return item.jpName.ifBlank { item.enName }
        }

        // 其他：英文
        return item.enName
    }

}
