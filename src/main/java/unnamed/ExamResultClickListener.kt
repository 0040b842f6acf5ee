/*
 * Handles the exam result screen's buttons, chosen by the type byte: 0 returns RESULT_OK and
 * closes the screen, 1 opens a share dialog that draws the screen into an image, and any other
 * value switches the knowledge points between English and a translation. The translate path reads
 * and changes the activity's language, translateEnabled and knowledgePoints. It gathers the
 * distinct non-blank point texts, picks "jp" or "zh" from the app language, logs the request
 * fields, and passes the work to TranslateExamKnowledge in the activity's lifecycleScope.
 */
package unnamed

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * 考试结果页按钮点击
 */
class ExamResultClickListener(
    private val activity: ExamResultActivity,
    private val type: Byte
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every value other than 0 and 1, negative bytes included, goes to the translate branch.
        when (type.toInt()) {
            // 返回
            0 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            // 分享
            1 -> {
                val fragmentManager = activity.supportFragmentManager
                val info = ShareInfo(ShareBean())
                val mode = ShareMode.IMAGE
                val dialog = ShareAlertDialogFragment()
                // The share mode goes into the arguments as its enum name string, next to a
                // default ShareBean.
                dialog.arguments = Bundle().apply {
                    putParcelable("arg_share_info", info)
                    putString("arg_share_mode", mode.name)
                }
                // The provider is a lambda, so the screen is captured only when the dialog calls
                // it, not at click time.
                dialog.bitmapProvider = {
                    // The share image is the result screen as drawn; before layout there is none.
                    val root = activity.viewBinding.layoutRoot
                    if (root.width > 0 && root.height > 0) {
                        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 root needs about 8.3
                        // MB.
                        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                            .also { root.draw(Canvas(it)) }
                    } else {
                        null
                    }
                }
                dialog.show(fragmentManager, "ShareDialog")
            }
            // 翻译
            else -> {
                // A click while a request is running is ignored, because translateEnabled is set
                // before the launch (TranslateExamKnowledge clears it).
                if (!activity.translateEnabled && ExamResultActivity.isChineseOrJapanese()) {
                    // Any language other than "en" counts as translated, so this restores English
                    // and redraws from the same knowledgePoints.
                    if (activity.language != "en") {
                        // 已是译文时切回英文原文
                        activity.language = "en"
                        activity.updateTranslateButton()
                        activity.renderKnowledgePoints(activity.knowledgePoints)
                    } else {
                        val language = LanguageUtils.getLanguage()
                        val target =
                            if (!TextUtils.equals("ja", language) && !TextUtils.equals("jp", language)) "zh" else "jp"
                        // distinct compares untrimmed text, so ["A", " A", "", "B"] keeps "A", "
                        // A" and "B", which are joined trimmed as "A\nA\nB".
                        val texts = activity.knowledgePoints
                            .map { it.knowledgePoint }
                            .filter { it.trim().isNotEmpty() }
                            .distinct()
                        // With no text to translate, no request is sent and translateEnabled stays
                        // false.
                        if (texts.isNotEmpty()) {
                            // Without exam data the task id is "dp_data_0".
                            val taskId = "dp_data_${activity.examData?.paperId ?: 0}"
                            val joined = texts.joinToString("\n") { it.trim() }
                            val timezone = TimeZone.getDefault().id
                            val acceptLanguage = Resources.getSystem().configuration.locales[0].language
                            // Only the log line uses the escaped text, which keeps it on one line;
                            // the request gets joined with real newlines.
                            val escaped = joined.replace("\n", "\\n")
                            LogTags.i("ExamResultActivity", "translate url=POST /api/v1/common/translate")
                            LogTags.i("ExamResultActivity", "translate header timezone=$timezone")
                            LogTags.i("ExamResultActivity", "translate header Accept-Language=$acceptLanguage")
                            LogTags.i("ExamResultActivity", "translate body from=en")
                            LogTags.i("ExamResultActivity", "translate body to=$target")
                            LogTags.i("ExamResultActivity", "translate body task_id=$taskId")
                            LogTags.i("ExamResultActivity", "translate body device=android")
                            LogTags.i("ExamResultActivity", "translate body str=$escaped")
                            activity.translateEnabled = true
                            // The coroutine belongs to the activity's lifecycleScope and is
                            // cancelled when the activity is destroyed.
                            activity.lifecycleScope.launch {
                                TranslateExamKnowledge(activity, texts, target, joined, taskId).translate()
                            }
                        }
                    }
                }
            }
        }
    }
}
