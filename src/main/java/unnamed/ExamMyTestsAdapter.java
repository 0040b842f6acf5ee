/*
 * Load-more adapter that picks one row layout for the whole list from systemCode. A non-null
 * systemCode gives the institution combo row. Otherwise it gives the plain test row, whose four
 * text views are looked up one by one. Binding always passes the item and this adapter to the
 * holder, whatever layout was chosen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class ExamMyTestsAdapter extends BaseLoadMoreAdapter {
    /** Set on an institution's combo list: its rows are MultiTypeViewHolder type 11 (assign and results buttons). */
    public String systemCode;

    /** Row action the screen sets (SubjectListFragment). */
    public View.OnClickListener onItemAction;

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        holder.getClass();
        holder.bind(items.get(position), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // systemCode is checked when each holder is created, not once for the list. It should be
        // set before rows are created, or already-created holders keep the other layout.
        if (systemCode != null) {
            View row = CommonUtils2.inflateViewChecked(parent, R.layout.item_institution_combo_test, parent, false);
            return new MultiTypeViewHolder(new ViewBindingHolder((LinearLayout) row, row.findViewById(R.id.tvPaperStatusBtn), row.findViewById(R.id.tvCount),
                    row.findViewById(R.id.tvResult), row.findViewById(R.id.tvTopic), row.findViewById(R.id.tvType), row.findViewById(R.id.tvName), (byte) 1));
        }
        View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_all_my_tests, parent, false);
        // Tracks which required child view is being looked up, for the error message.
        int missingId = R.id.tvCount;
        // Each lookup records its id in missingId before it runs, so the error names the first
        // view that is absent. For example, if tvCount and tvProgress exist but tvRole does not,
        // missingId is tvRole when control falls through to the report.
        TextView countView = (TextView) ViewLookup.findById(R.id.tvCount, view);
        if (countView != null) {
            missingId = R.id.tvProgress;
            TextView progressView = (TextView) ViewLookup.findById(R.id.tvProgress, view);
            if (progressView != null) {
                missingId = R.id.tvRole;
                TextView roleView = (TextView) ViewLookup.findById(R.id.tvRole, view);
                if (roleView != null) {
                    missingId = R.id.tvTitle;
                    TextView titleView = (TextView) ViewLookup.findById(R.id.tvTitle, view);
                    if (titleView != null) {
                        // The binding is built only after all four views are found, so it never
                        // holds a null text view.
                        ItemTextRowsBinding binding = new ItemTextRowsBinding((LinearLayout) view, countView, progressView, roleView, titleView, (byte) 0);
                        return new MultiTypeViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, which makes the
        // message readable.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
