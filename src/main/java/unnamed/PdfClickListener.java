package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.pdf.activity.PdfActivity;
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean;

/**
 * The two PDF buttons of a past-paper row (MultiTypeViewHolder types 8 and 9). Kinds 0 and 2 open
 * the second file (pdf2), kinds 1 and 3 the first (pdf1), in the PDF screen with the paper's title.
 * The buttons are shown only for a non-empty path.
 */
public final class PdfClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final ExamPastPaperBean item;
    public final byte kind;

    public PdfClickListener(RecyclerView.Adapter adapter, ExamPastPaperBean item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String url;
        switch (this.kind) {
            case 0:
            case 2:
                url = this.item.getPdf2();
                break;
            default:
                url = this.item.getPdf1();
                break;
        }
        Context context = view.getContext();
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra(PdfActivity.EXTRA_URL, url);
        intent.putExtra(PdfActivity.EXTRA_TITLE, this.item.getTitle());
        context.startActivity(intent);
    }
}
