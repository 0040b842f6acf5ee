/*
 * View binding for a layout whose root is itself a RecyclerView, so rootView and recyclerView
 * always refer to the same view. inflate builds the layout with no parent.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

public final class SelectSubjectsBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final RecyclerView rootView;

    public SelectSubjectsBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    public static SelectSubjectsBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and attachToRoot false, the root's layout parameters from XML are not
        // applied until something adds the view to a parent.
        View view = layoutInflater.inflate(R.layout.student_fragment_select_subjects, null, false);
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new SelectSubjectsBinding(recyclerView, recyclerView);
        }
        // A null inflate result is reported under the name "rootView".
        InsetHeightListener.reportMissingView("rootView");
        return null;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
