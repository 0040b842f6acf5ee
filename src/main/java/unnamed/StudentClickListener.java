package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.exam.ComboTestListItem;

/**
 * The two buttons of a combo test row (MultiTypeViewHolder type 11): kind 0 is the paper status
 * button, kind 1 the result button. The click goes to the adapter when it takes these callbacks.
 */
public final class StudentClickListener implements View.OnClickListener {
    /** Implemented by an adapter whose rows carry the two buttons. */
    public interface Callback {
        void onPaperStatusClick(ComboTestListItem item);

        void onResultClick(ComboTestListItem item);
    }

    public final RecyclerView.Adapter adapter;
    public final ComboTestListItem item;
    public final byte kind;

    public StudentClickListener(RecyclerView.Adapter adapter, ComboTestListItem item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // On an institution's combo list: the paper status button assigns the paper, results lists the students' answers.
        if (this.adapter instanceof ExamMyTestsAdapter) {
            android.content.Context context = view.getContext();
            context.startActivity(this.kind == 0
                    ? new android.content.Intent(context, com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity.class).putExtra("paperId", this.item.getId()).putExtra("systemCode", ((ExamMyTestsAdapter) this.adapter).systemCode)
                    : new android.content.Intent(context, com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity.class).putExtra("model", this.item));
            return;
        }
        if (!(this.adapter instanceof Callback)) {
            return;
        }
        Callback callback = (Callback) this.adapter;
        if (this.kind == 0) {
            callback.onPaperStatusClick(this.item);
        } else {
            callback.onResultClick(this.item);
        }
    }
}
