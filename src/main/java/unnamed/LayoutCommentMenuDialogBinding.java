/*
 * Holds the root LinearLayout and the four TextViews of layout_comment_menu_dialog. inflate builds
 * the tree and hands it to bind, which looks up each child by id in field order and builds the
 * binding only when all four exist; otherwise it throws, naming the first id it failed to find.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of layout_comment_menu_dialog, the bottom menu of CommentDialogFragment2.
 */
public final class LayoutCommentMenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addListener;

    @NonNull
    public final TextView context;

    @NonNull
    public final TextView homeButtonText;

    @NonNull
    public final TextView message;

    private LayoutCommentMenuDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addListener, @NonNull TextView context,
            @NonNull TextView homeButtonText, @NonNull TextView message) {
        this.rootView = rootView;
        this.addListener = addListener;
        this.context = context;
        this.homeButtonText = homeButtonText;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the XML root are not turned into layout
        // params, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_comment_menu_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block past the return; id still holds the
        // id that failed, which the code after the block reports.
        missingId: {
            id = R.id.addListener;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and gives null when rootView is not a ViewGroup.
            TextView addListener = ViewBindings.findChildViewById(rootView, id);
            if (addListener == null) {
                break missingId;
            }
            id = R.id.context;
            TextView context = ViewBindings.findChildViewById(rootView, id);
            if (context == null) {
                break missingId;
            }
            id = R.id.homeButtonText;
            TextView homeButtonText = ViewBindings.findChildViewById(rootView, id);
            if (homeButtonText == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutCommentMenuDialogBinding((LinearLayout) rootView, addListener,
                    context, homeButtonText, message);
        }
        // getResourceName gives the full name, with package, type and entry, so the message shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
