/*
 * A view holder for the add-school row. The constructor finds llAddSchool and fails with
 * NullPointerException if the layout lacks it. bind only checks that the item is a non-null School
 * and leaves the view unchanged.
 */
package unnamed;

import android.view.View;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.user.School;

public final class SchoolAddViewHolder extends BaseViewHolder {
    public final View addSchoolView;

    public SchoolAddViewHolder(View view) {
        super(view);
        view.getClass();
        View findViewById = view.findViewById(R.id.llAddSchool);
        findViewById.getClass();
        this.addSchoolView = findViewById;
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter hVar) {
        ((School) obj).getClass();
    }
}
