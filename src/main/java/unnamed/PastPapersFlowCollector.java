/*
 * Serves two flows of the past-papers screen, chosen by the mode byte. Mode 0 receives the list of
 * paper groups and rebuilds the screen: each ordinary group gets its own collapsible view, and all
 * index-99 groups are merged into the main section. Any other mode receives the filter options,
 * builds the year and tag indicators, and then starts a load with empty filters. Each indicator
 * selection stores the chosen filter on the activity and calls loadPapers again. Each emission
 * returns Unit.INSTANCE without suspending.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.ExamJingSaiListData;
import com.renvenia.tac.model.bean.exam.ExamPastOpsBean;
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PastPapersFlowCollector implements FlowCollector {
    public final byte mode;
    public final ExamAllPastPapersActivity activity;

    public PastPapersFlowCollector(ExamAllPastPapersActivity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        byte b = this.mode;
        ExamAllPastPapersActivity activity = this.activity;
        switch (b) {
            case 0:
                List papers = (List) result;

                // An empty list shows the empty state, but the rest of the branch still runs, so
                // the group views are cleared and the main section is hidden.
                if (papers.isEmpty()) {
                    LoadingLayout.showEmpty(((ActivityStudentExamAllPastBinding) activity.getBinding()).loadingLayoutContent);
                } else {
                    LoadingLayout.showContent(((ActivityStudentExamAllPastBinding) activity.getBinding()).loadingLayoutContent);
                }
                
                // Groups with index 99 are shown together in the special list, the others each get their own view
                List filteredPapers = new ArrayList();
                Iterator it = ((Iterable) papers).iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    ExamJingSaiListData exams = (ExamJingSaiListData) item;

                    // Groups with no papers are dropped as well, so an empty group never gets its
                    // own view.
                    if (exams.getGroupIndex() != 99 && !exams.getList().isEmpty()) {
                        filteredPapers.add(item);
                    }
                }
                
                // The order comes from the ByteStringPolicy comparator in mode 3; sortedWith
                // returns a new list and leaves filteredPapers unchanged.
                List sortedGroups = CollectionsKt.sortedWith(filteredPapers, new ByteStringPolicy((byte) 3));
                
                ArrayList list2 = new ArrayList();
                Iterator it2 = ((Iterable) papers).iterator();
                while (it2.hasNext()) {
                    Object item = it2.next();
                    if (((ExamJingSaiListData) item).getGroupIndex() == 99) {
                        list2.add(item);
                    }
                }
                
                // The papers of every index-99 group are flattened into one list in encounter
                // order; for example, two such groups with 3 and 2 papers give 5 items.
                ArrayList list3 = new ArrayList();
                Iterator it3 = list2.iterator();
                while (it3.hasNext()) {
                    ((ArrayList) list3).addAll(((ExamJingSaiListData) it3.next()).getList());
                }
                ((ActivityStudentExamAllPastBinding) activity.getBinding()).expandableGroupsContainer.removeAllViews();
                
                // The container was emptied just above, so each emission rebuilds the group views
                // from scratch and repeated emissions never stack duplicates.
                Iterator it4 = sortedGroups.iterator();
                while (it4.hasNext()) {
                    ExamJingSaiListData exams = (ExamJingSaiListData) it4.next();
                    
                    ExpandablePaperListView expandablePaperListView = new ExpandablePaperListView(activity);
                    
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    int marginTop = 0;
                    // Only views after the first get a 12dp top gap converted to pixels; for
                    // example, 12 × 3.0 density gives 36px.
                    if (((ActivityStudentExamAllPastBinding) activity.getBinding()).expandableGroupsContainer.getChildCount() != 0) {
                        marginTop = (int) (12.0f * expandablePaperListView.getResources().getDisplayMetrics().density);
                    }
                    layoutParams.topMargin = marginTop;
                    expandablePaperListView.setLayoutParams(layoutParams);
                    
                    String groupName = exams.getGroupName();
                    // A null group name is shown as empty text.
                    if (groupName == null) {
                        groupName = "";
                    }
                    expandablePaperListView.setTitle(groupName);
                    expandablePaperListView.setPaperCount(exams.getList().size());
                    // Every group view starts collapsed.
                    expandablePaperListView.setExpanded(false);
                    
                    PastExamGroupAdapter groupAdapter = new PastExamGroupAdapter();
                    // Each group adapter gets its own click listener, built from the activity and
                    // its launcher.
                    groupAdapter.setOnItemClickListener(new PastPaperClickListener(activity, activity.getLauncher()));
                    groupAdapter.setItems(exams.getList());
                    expandablePaperListView.setAdapter(groupAdapter);
                    ((ActivityStudentExamAllPastBinding) activity.getBinding()).expandableGroupsContainer.addView(expandablePaperListView);
                }
                
                // The main section is shown only when the index-99 groups contributed at least one
                // paper.
                if (!list3.isEmpty()) {
                    ((ActivityStudentExamAllPastBinding) activity.getBinding()).mainPastPapersSection.setVisibility(0);
                    ViewGroup.LayoutParams params3 = ((ActivityStudentExamAllPastBinding) activity.getBinding()).mainPastPapersSection.getLayoutParams();
                    // The top margin is changed only when the section sits in a LinearLayout;
                    // other layout params are left as they are.
                    LinearLayout.LayoutParams layoutParams = params3 instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) params3 : null;
                    if (layoutParams != null) {
                        int marginTop = 0;
                        // The 12dp gap above the main section appears only when group views are
                        // placed above it.
                        if (!sortedGroups.isEmpty()) {
                            marginTop = (int) (12.0f * activity.getResources().getDisplayMetrics().density);
                        }
                        layoutParams.topMargin = marginTop;
                    }
                    // With no adapter, the merged papers are not handed to any list.
                    PastExamAdapter specialAdapter = activity.getAdapter();
                    if (specialAdapter != null) {
                        List items = list3;
                        specialAdapter.setItems(items);
                    }
                } else {
                    ((ActivityStudentExamAllPastBinding) activity.getBinding()).mainPastPapersSection.setVisibility(8);
                    // Hiding the section also clears its adapter, so papers from an earlier
                    // emission do not remain.
                    PastExamAdapter specialAdapter = activity.getAdapter();
                    if (specialAdapter != null) {
                        List items = CollectionsKt.emptyList();
                        specialAdapter.setItems(items);
                    }
                }
                View root = ((ActivityStudentExamAllPastBinding) activity.getBinding()).scrollView;
                // Posting runs the action later on the UI thread, after this rebuild has finished.
                root.post(new ActionRunnable(activity, root, (byte) 5));
                break;
            default:
                ExamPastOpsBean filterData = (ExamPastOpsBean) result;

                // This branch reveals loadingLayout, while mode 0 uses loadingLayoutContent.
                LoadingLayout.showContent(((ActivityStudentExamAllPastBinding) activity.getBinding()).loadingLayout);
                
                MagicIndicator yearIndicator = ((ActivityStudentExamAllPastBinding) activity.getBinding()).indicatorYear;
                ImmutableList2 yearList = ListUtils.newEmpty();
                // Prepending the label shifts every year by one, so indicator index n reads
                // frozenYears.get(n); for example, index 1 is the first year from the data.
                String allYear = activity.getString(R.string.exam_filter_all);
                yearList.add(allYear);
                yearList.addAll((Collection) filterData.getYear());
                // The frozen list is the one the selection callback reads labels from.
                List frozenYears = ListUtils.freeze(yearList);
                // The first callback serves the year indicator and the second the tag indicator; index 0
                // ("All") selects the empty filter.
                activity.setupIndicator(yearIndicator, frozenYears, R.color.color_1d2129, (Integer index) -> {
                    activity.setSelectedYear(index == 0 ? "" : (String) frozenYears.get(index));
                    // Each selection reloads with both stored filters, so changing the year keeps
                    // the chosen paper tag.
                    activity.loadPapers(activity.getSelectedYear(), activity.getSelectedPaper());
                    return Unit.INSTANCE;
                });
                
                MagicIndicator tagIndicator = ((ActivityStudentExamAllPastBinding) activity.getBinding()).indicatorP;
                ImmutableList2 tagList = ListUtils.newEmpty();
                String allTag = activity.getString(R.string.exam_filter_all);
                tagList.add(allTag);
                tagList.addAll((Collection) filterData.getTags());
                List frozenTags = ListUtils.freeze(tagList);
                // Works like the year indicator, but with a different text color, and it updates
                // the selected paper instead of the year.
                activity.setupIndicator(tagIndicator, frozenTags, R.color.color_45454d, (Integer index) -> {
                    activity.setSelectedPaper(index == 0 ? "" : (String) frozenTags.get(index));
                    activity.loadPapers(activity.getSelectedYear(), activity.getSelectedPaper());
                    return Unit.INSTANCE;
                });
                
                // The first load uses empty filters directly rather than the activity's stored
                // selections.
                activity.loadPapers("", "");
                break;
        }
        return Unit.INSTANCE;
    }
}
