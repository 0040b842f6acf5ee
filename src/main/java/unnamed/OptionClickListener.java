package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.Choice;
import com.renvenia.tac.widget.rich.RichChoiceOnlyOptionLayout;

/**
 * Tap on one option button of RichChoiceOnlyOptionLayout. The tapped button is marked correct or
 * wrong (correct when its list position is correctIndex) and the layout's listener is told. Only
 * the first tap counts: the listener is cleared afterwards, and without a listener a tap does
 * nothing.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Choice choice;
    public final TextView optionView;
    public final RichChoiceOnlyOptionLayout layout;
    public final int correctIndex;
    public final int position;

    public OptionClickListener(Choice choice, TextView optionView, RichChoiceOnlyOptionLayout layout, int correctIndex, int position) {
        this.choice = choice;
        this.optionView = optionView;
        this.layout = layout;
        this.correctIndex = correctIndex;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OnRichItemClickListener listener = this.layout.itemClickListener;
        if (listener == null) {
            return;
        }
        boolean isCorrect = this.position == this.correctIndex;
        this.layout.selectedLabel = RichChoiceOnlyOptionLayout.optionLabel(this.choice.getOrder());
        this.layout.highlightCorrect = isCorrect;
        this.optionView.setBackground(this.optionView.getResources().getDrawable(isCorrect
                ? R.drawable.shape_rectangle_e4efeb_bg_00673e_stroke_12dp
                : R.drawable.shape_rectangle_faece9_bg_ce4126_stroke_12dp, null));
        this.layout.setOnRichItemClickListener(null);
        listener.onItemClick(this.position, isCorrect);
    }
}
