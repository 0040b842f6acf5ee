package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.renvenia.base_library.widget.pdf.activity.PdfActivity
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean
import com.renvenia.tac.ui.exam.activity.ExamPdfActivity

/**
 * Opens a past paper's PDF (ExamPdfActivity) for a result through launcher, so a purchase made
 * from the PDF screen comes back to the list. A paper not bought yet opens locked behind the
 * purchase overlay (its PDF address is empty until bought).
 */
class PastPaperClickListener(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>?,
) : (ExamPastPaperBean) -> Unit {
    override fun invoke(paper: ExamPastPaperBean) {
        val intent = Intent(context, ExamPdfActivity::class.java)
        intent.putExtra(PdfActivity.EXTRA_URL, paper.pdf1)
        intent.putExtra(PdfActivity.EXTRA_TITLE, paper.title)
        intent.putExtra(ExamPdfActivity.EXTRA_PAY_ID, paper.pay_id)
        intent.putExtra(ExamPdfActivity.EXTRA_PAPER_ID, paper.paper_id)
        paper.product?.let { intent.putExtra(ExamPdfActivity.EXTRA_PRODUCT, GsonParser().toJson(it)) }
        intent.putExtra("share", true)
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
