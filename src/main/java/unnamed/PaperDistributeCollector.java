/*
 * Flow collector for ExamRedistributePaperActivity with two roles set by type. For type 0, each
 * emission means a distribution was submitted: loading is hidden, the activity finishes, and a
 * success toast is shown when an app context exists. Any other type receives a page of student
 * papers: it logs the page size and page number, runs applyDistributedSelection on the items,
 * appends them to the adapter with the page's hasMore flag, and then updates the button state.
 * Both branches return Unit without suspending.
 */
package unnamed;

import android.content.Context;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem;
import com.renvenia.tac.model.bean.exam.StudentInfoPaperListData;
import com.renvenia.tac.model.bean.exam.StudentInfoPaperListDataKt;
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PaperDistributeCollector implements FlowCollector {
    // 0: distribution submitted, otherwise next page loaded
    public final byte type;
    public final ExamRedistributePaperActivity act;

    public PaperDistributeCollector(ExamRedistributePaperActivity examRedistributePaperActivity, byte type) {
        this.type = type;
        this.act = examRedistributePaperActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation coroutineContinuation) {
        byte type = this.type;
        ExamRedistributePaperActivity examRedistributePaperActivity = this.act;
        switch (type) {
            case 0:
                String str = (String) obj;
                examRedistributePaperActivity.hideLoading();
                examRedistributePaperActivity.finish();
                Context context = ToastHelper.appContext;
                // With no app context set, the toast is skipped, but the activity has already
                // finished.
                if (context != null) {
                    ToastHelper.show(0, context.getString(R.string.exam_assigned_successfully));
                }
                return Unit.INSTANCE;
            default:
                StudentInfoPaperListData studentInfoPaperListData = (StudentInfoPaperListData) obj;
                ArrayList arrayList = LogTags.tags;
                // The page number is the activity's counter at emit time; for example, a page of
                // 20 items on page 2 logs "loadMore success: 20, page: 2".
                Logger3.i("TAC-ExamComboDistributeActivity", "loadMore success: " + studentInfoPaperListData.getList().size() + ", page: " + examRedistributePaperActivity.pageNumber.get());
                BaseLoadMoreAdapter baseLoadMoreAdapter = examRedistributePaperActivity.adapter;
                // With no adapter the page is dropped, but updateButtonState still runs.
                if (baseLoadMoreAdapter != null) {
                    List<StudentInfoPaperItem> list = studentInfoPaperListData.getList();
                    boolean hasMore = studentInfoPaperListData.getPagination().getHasMore();
                    if (list != null) {
                        // Runs on the page before it reaches the adapter; a null list skips this
                        // step and is passed to addItems as it is.
                        StudentInfoPaperListDataKt.applyDistributedSelection(list);
                    }
                    baseLoadMoreAdapter.addItems(list, hasMore);
                }
                // Runs after the adapter update in every case, whether or not an adapter exists.
                examRedistributePaperActivity.updateButtonState();
                return Unit.INSTANCE;
        }
    }
}
