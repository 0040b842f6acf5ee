/*
 * Builds a centred confirm dialog in code, with no layout file. The setters store the title,
 * message and button texts in the fragment arguments, onCreateView reads them back to build a
 * white rounded card, and onStart sizes the window. The texts must be set before the view is
 * created, because they are read only there. Either button dismisses the dialog first and then
 * tells the listener, if one is set.
 */
package com.renvenia.base_library.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Centred confirm dialog: a title, an optional message, and cancel / confirm buttons. The texts
 * are kept in the fragment arguments so they survive recreation; the listener hears the choice.
 * An empty message or button text hides that view.
 */
public class MyAlertDialog extends DialogFragment {
    /**
     * Argument keys: each setter writes one, and onCreateView reads the same one back.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_CONFIRM = "confirm";

    /** Hears which button closed the dialog. */
    public interface EventListener {
        void onConfirm();

        /**
         * The default does nothing, so callers that only care about confirming implement one
         * method.
         */
        default void onCancel() {
        }
    }

    /**
     * Held only on this instance, not in the arguments, so after recreation the field is null and
     * the buttons only dismiss.
     */
    private EventListener eventListener;

    /**
     * Fragments are recreated through this no-argument constructor, and the empty Bundle lets
     * putText write without creating one.
     */
    public MyAlertDialog() {
        setArguments(new Bundle());
    }

    public void setTitleText(CharSequence text) {
        putText(KEY_TITLE, text);
    }

    public void setMessageText(CharSequence text) {
        putText(KEY_MESSAGE, text);
    }

    public void setCancelText(CharSequence text) {
        putText(KEY_CANCEL, text);
    }

    public void setConfirmText(CharSequence text) {
        putText(KEY_CONFIRM, text);
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    /** Shows the dialog on the activity's fragment manager; does nothing once it is finishing. */
    public void show(FragmentActivity activity, String tag) {
        // Committing a fragment after the manager has saved its state throws, so a saved state
        // also makes this a no-op.
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * A null text is stored as it is; text() then returns null, and the matching view is hidden.
     */
    private void putText(String key, CharSequence text) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putCharSequence(key, text);
    }

    private CharSequence text(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getCharSequence(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sizes are in dp times density, so on a 2.0 screen the 20dp padding is 40px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is smaller than the rest because the buttons carry their own 10dp
        // vertical padding.
        root.setPadding(pad, pad, pad, (int) (12 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        root.setBackground(bg);

        TextView title = new TextView(requireContext());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setText(text(KEY_TITLE));
        // Null and empty both count as empty, so an unset title leaves only the message and
        // buttons.
        title.setVisibility(TextUtils.isEmpty(text(KEY_TITLE)) ? View.GONE : View.VISIBLE);
        root.addView(title);

        TextView message = new TextView(requireContext());
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setPadding(0, (int) (10 * density), 0, 0);
        message.setText(text(KEY_MESSAGE));
        message.setVisibility(TextUtils.isEmpty(text(KEY_MESSAGE)) ? View.GONE : View.VISIBLE);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, (int) (16 * density), 0, 0);
        root.addView(buttons);

        TextView cancel = button(text(KEY_CANCEL), Color.GRAY);
        cancel.setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so it closes even if the listener
            // throws; the AllowingStateLoss form avoids the exception plain dismiss raises after
            // state is saved.
            dismissAllowingStateLoss();
            if (eventListener != null) {
                eventListener.onCancel();
            }
        });
        buttons.addView(cancel);

        TextView confirm = button(text(KEY_CONFIRM), Color.parseColor("#00376B"));
        confirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (eventListener != null) {
                eventListener.onConfirm();
            }
        });
        buttons.addView(confirm);
        return root;
    }

    private TextView button(CharSequence label, int color) {
        TextView button = new TextView(requireContext());
        // Width 0 with weight 1 splits the row evenly between the visible buttons; a GONE button
        // takes no share, so a lone confirm button fills the row.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(label);
        button.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        return button;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window is checked
        // before use.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Transparent window so the rounded card shows; 80% of the screen width.
            window.setBackgroundDrawable(new GradientDrawable());
            // On a screen 1080px wide this gives 864px.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
