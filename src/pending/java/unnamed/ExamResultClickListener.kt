package unnamed

import android.app.Activity
import android.content.res.Resources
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
    /**
     * Type 0 returns, type 1 shares, and any other value translates.
     */
    override fun onClick(v: View?) {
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
                dialog.arguments = Bundle().apply {
                    putParcelable("arg_share_info", info)
                    putString("arg_share_mode", mode.name)
                }
                // The bitmap is built only when the dialog asks for it, not when the dialog opens.
                dialog.bitmapProvider = { activity.createShareBitmap() }
                dialog.show(fragmentManager, "ShareDialog")
            }
            // 翻译
            else -> {
                // A click while a request is running is ignored, because isTranslating is set
                // before the launch.
                if (!activity.isTranslating && ExamResultActivity.isTranslateEnabled()) {
                    // Any language other than "en" means translated text is showing, so this
                    // switches back without a request.
                    if (activity.displayLanguage != "en") {
                        // 已是译文时切回英文原文
                        activity.displayLanguage = "en"
                        activity.refreshTranslateState()
                        activity.showKnowledgePoints(activity.knowledgePoints)
                    } else {
                        val language = LanguageUtils.getLanguage()
                        // Device language "ja" or "jp" targets "jp"; every other language targets
                        // "zh".
                        val target =
                            if (!TextUtils.equals("ja", language) && !TextUtils.equals("jp", language)) "zh" else "jp"
                        // distinct compares untrimmed text. For ["a", " a", ""], the result is
                        // ["a", " a"], and joined gives "a\na".
                        val texts = activity.knowledgePoints
                            .map { it.content }
                            .filter { it.trim().isNotEmpty() }
                            .distinct()
                        // With no text to translate, no request is sent and isTranslating stays
                        // false.
                        if (texts.isNotEmpty()) {
                            // A null exam or paperId gives "dp_data_0".
                            val taskId = "dp_data_${activity.examData?.paperId ?: 0}"
                            val joined = texts.joinToString("\n") { it.trim() }
                            val timezone = TimeZone.getDefault().id
                            val acceptLanguage = Resources.getSystem().configuration.locales[0].language
                            // The escaped text is only logged, so the body appears on one log
                            // line.
                            val escaped = joined.replace("\n", "\\n")
                            LogTags.i("ExamResultActivity", "translate url=POST /api/v1/common/translate")
                            LogTags.i("ExamResultActivity", "translate header timezone=$timezone")
                            LogTags.i("ExamResultActivity", "translate header Accept-Language=$acceptLanguage")
                            LogTags.i("ExamResultActivity", "translate body from=en")
                            LogTags.i("ExamResultActivity", "translate body to=$target")
                            LogTags.i("ExamResultActivity", "translate body task_id=$taskId")
                            LogTags.i("ExamResultActivity", "translate body device=android")
                            LogTags.i("ExamResultActivity", "translate body str=$escaped")
                            activity.isTranslating = true
                            activity.lifecycleScope.launch {
                                activity.requestTranslation(texts, target, joined, taskId)
                            }
                        }
                    }
                }
            }
        }
    }
}
