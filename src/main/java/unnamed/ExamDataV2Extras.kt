package unnamed

import android.content.Intent
import com.renvenia.tac.model.bean.exam.ExamDataV2

/** The combo exam result passed as "extra_exam_data_v2" (API 33+ typed read), null when absent. */
fun getExamDataV2(intent: Intent): ExamDataV2? =
    intent.getParcelableExtra("extra_exam_data_v2", ExamDataV2::class.java)
