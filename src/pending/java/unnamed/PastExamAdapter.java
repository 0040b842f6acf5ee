package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class PastExamAdapter extends BaseLoadMoreAdapter {

    public PastExamCallback callback;

    @Override
    public final void bindDataViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.bind(items.get(i), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the holder decides when it is added.
        View inflateViewChecked = CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_exam_past_all, viewGroup, false);
        // i2 always holds the ID being looked up, so the error below names the first view that is
        // missing.
        int i2 = R.id.tvAnswer;
        TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvAnswer, inflateViewChecked);
        if (textView != null) {
            i2 = R.id.tvLocked;
            TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, inflateViewChecked);
            if (textView2 != null) {
                i2 = R.id.tvPapers;
                TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tvPapers, inflateViewChecked);
                if (textView3 != null) {
                    i2 = R.id.tvPurchased;
                    TextView textView4 = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, inflateViewChecked);
                    if (textView4 != null) {
                        i2 = R.id.tvTitle;
                        TextView textView5 = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, inflateViewChecked);
                        if (textView5 != null) {
                            // All five text views must be found before the binding is built.
                            BindingHolder binding = new BindingHolder((FrameLayout) inflateViewChecked, textView, textView2, textView3, textView4, textView5, (byte) 7);
                            return new MultiTypeViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Names the missing view by its resource name; null is returned only if this call comes
        // back.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflateViewChecked.getResources().getResourceName(i2)));
        return null;
    }
}
