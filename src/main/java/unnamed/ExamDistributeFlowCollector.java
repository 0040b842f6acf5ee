/*
 * Collects flow emissions for the exam distribution screen. Kind 0 handles a successful
 * assignment: it hides loading, closes the activity and shows a toast. Any other kind appends a
 * loaded page of students to the activity's adapter and stops the load-more indicator.
 */
package unnamed;

import android.content.Context;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.SystemStudentListData;
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ExamDistributeFlowCollector implements FlowCollector {
    public final byte kind;
    public final ExamDistributePaperActivity activity;

    public ExamDistributeFlowCollector(ExamDistributePaperActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                this.activity.hideLoading();
                this.activity.finish();
                Context context = ToastHelper.appContext;
                // The toast is skipped while ToastHelper has no app context.
                if (context != null) {
                    ToastHelper.showInfoToast(0, context.getString(R.string.exam_assigned_successfully));
                }
                return Unit.INSTANCE;
            default:
                SystemStudentListData systemStudentListData = (SystemStudentListData) obj;
                ArrayList arrayList = LogTags.tags;
                // Logs the item count of this page and the activity's current page number.
                Logger3.i("TAC-ExamComboDistributeActivity", "loadMore success: " + systemStudentListData.getList().size() + ", page: " + this.activity.pageNumber.get());
                BaseLoadMoreAdapter baseLoadMoreAdapter = this.activity.adapter;
                // The adapter may not be set yet. addItems receives the pagination's hasMore flag,
                // which says whether more pages can be loaded.
                if (baseLoadMoreAdapter != null) {
                    baseLoadMoreAdapter.addItems(systemStudentListData.getList(), systemStudentListData.getPagination().getHasMore());
                }
                // Called even when the adapter is null, so the load-more spinner always stops.
                this.activity.getBinding().refreshLayout.finishLoadMore();
                return Unit.INSTANCE;
        }
    }
}
