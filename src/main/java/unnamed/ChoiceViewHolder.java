package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.Choice;
import com.renvenia.tac.widget.rich.TacRichContainer;

/**
 * One option row of item_choice (ChoiceAdapter): the option letter by position (A, B, C ...), the
 * option's rich content, and the answered state. The row whose letter is the adapter's keyword is
 * marked correct or wrong by highlightKeyword; a tap goes to the adapter's item listener.
 */
public final class ChoiceViewHolder extends BaseViewHolder {
    public final TextView tvOptionLabel;
    public final LinearLayout llOptionContent;

    public ChoiceViewHolder(View view) {
        super(view, 0);
        this.tvOptionLabel = (TextView) view.findViewById(R.id.tvOptionLabel);
        this.llOptionContent = (LinearLayout) view.findViewById(R.id.llOptionContent);
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        Choice choice = (Choice) obj;
        ChoiceAdapter choiceAdapter = adapter instanceof ChoiceAdapter ? (ChoiceAdapter) adapter : null;
        // Same letters as ChoiceClickListener: position 0 is "A".
        String label = String.valueOf((char) (getBindingAdapterPosition() + 65));
        this.tvOptionLabel.setText(label);
        this.llOptionContent.removeAllViews();
        TacRichContainer content = new TacRichContainer(this.itemView.getContext());
        content.addProblems("", choice.getContent(), false);
        this.llOptionContent.addView(content);
        Resources r = this.itemView.getResources();
        if (choiceAdapter != null && TextUtils.equals(choiceAdapter.keyword, label)) {
            this.itemView.setBackground(r.getDrawable(choiceAdapter.highlightKeyword
                    ? R.drawable.shape_rectangle_e4efeb_bg_00673e_stroke_12dp
                    : R.drawable.shape_rectangle_faece9_bg_ce4126_stroke_12dp, null));
        } else {
            this.itemView.setBackground(r.getDrawable(R.drawable.shape_rectangle_f6f8fa_bg_12dp, null));
        }
        AppCommonUtils.setScaleClickListener(this.itemView, 0.98f, new RecyclerItemClickListener(adapter, this, (byte) 0));
    }
}
