package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Comment actions of PostDetailCommentAdapter rows, run on the hosting fragment: the long tap
 * (dislikeListener) opens the comment menu dialog on fragment's child fragment manager
 * (LongClickHandler kind 1).
 */
public final class ClickListener2 {
    public final Fragment fragment;

    public ClickListener2(Fragment fragment) {
        this.fragment = fragment;
    }
}
