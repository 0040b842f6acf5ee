package unnamed;

import android.view.View;

import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem;

import kotlin.jvm.functions.Function1;

/**
 * Taps on a student's answer row (MultiTypeViewHolder type 12). Kind 0 is the row of a submitted
 * answer and goes to the adapter's item listener with the row's index; kind 1 is the send button
 * of an unsubmitted one and goes to onSendClickListener. A null listener ignores the tap.
 */
public final class ModuleAnswerClickListener implements View.OnClickListener {
    public final ModuleAnswerListener listener;
    public final ModulePapersAnswersItem item;
    public final byte kind;

    public ModuleAnswerClickListener(ModuleAnswerListener listener, ModulePapersAnswersItem item, byte kind) {
        this.listener = listener;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ModuleAnswerListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (this.kind == 0) {
            int index = listener.items.indexOf(this.item);
            if (index >= 0) {
                listener.emptyViewHolderFactory.onItemClick(index);
            }
            return;
        }
        Function1 onSend = listener.getOnSendClickListener();
        if (onSend != null) {
            onSend.invoke(this.item);
        }
    }
}
