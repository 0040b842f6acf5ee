/*
 * Handles the study center screen's activity results and course item clicks. In mode 1, an OK
 * result carrying selected subjects fills the fragment's adapter, fetches module stats for them
 * and shows the course list, while a missing or empty selection clears the adapter and shows the
 * empty-course view. Other modes only fetch stats again. onItemClick opens the subject detail
 * screen for the tapped position, passing a copy of the adapter's items and the fragment's
 * launcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class SubjectResultHandler implements AdapterListener, ActivityResultCallback<ActivityResult> {

    public final byte mode;
    public final StudyCenterFragment fragment;

    public SubjectResultHandler(StudyCenterFragment studyCenterFragment, byte mode) {
        this.mode = mode;
        this.fragment = studyCenterFragment;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        byte mode = this.mode;
        StudyCenterFragment studyCenterFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (mode) {
            case 1:
                activityResult.getClass();
                // -1 is Activity.RESULT_OK; any other result code leaves the screen unchanged.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    // Below API 33 the untyped getParcelableArrayListExtra reads the
                    // "selected_subjects" extra; on API 33 and later
                    // IntentExtras.getSelectedSubjects reads the list. A missing intent gives
                    // null.
                    ArrayList selectedSubjects = intent != null ? Build.VERSION.SDK_INT < 33 ? intent.getParcelableArrayListExtra("selected_subjects") : IntentExtras.getSelectedSubjects(intent) : null;
                    // Null and empty are handled the same way: the adapter's items are set to null
                    // and the empty-course view replaces the course list.
                    if (selectedSubjects == null || selectedSubjects.isEmpty()) {
                        BaseLoadMoreAdapter baseLoadMoreAdapter = studyCenterFragment.getMAdapter();
                        if (baseLoadMoreAdapter != null) {
                            baseLoadMoreAdapter.setItems(null);
                        }
                        FragmentStudyCenterBinding studyCenterBinding = studyCenterFragment.getBinding();
                        if (studyCenterBinding != null) {
                            // 8 is View.GONE and 0 is View.VISIBLE. Each binding lookup is
                            // null-checked on its own.
                            studyCenterBinding.rvCourses.setVisibility(8);
                        }
                        FragmentStudyCenterBinding studyCenterBinding2 = studyCenterFragment.getBinding();
                        if (studyCenterBinding2 != null) {
                            studyCenterBinding2.llEmptyCourse.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    BaseLoadMoreAdapter baseLoadMoreAdapter2 = studyCenterFragment.getMAdapter();
                    if (baseLoadMoreAdapter2 != null) {
                        baseLoadMoreAdapter2.setItems(selectedSubjects);
                    }
                    // Stats are fetched for the selected list even when the adapter is null.
                    studyCenterFragment.fetchModuleStats(selectedSubjects);
                    FragmentStudyCenterBinding studyCenterBinding3 = studyCenterFragment.getBinding();
                    if (studyCenterBinding3 != null) {
                        studyCenterBinding3.rvCourses.setVisibility(0);
                    }
                    FragmentStudyCenterBinding studyCenterBinding4 = studyCenterFragment.getBinding();
                    if (studyCenterBinding4 != null) {
                        studyCenterBinding4.llEmptyCourse.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            // For other modes, a result with data refetches stats for the adapter's current items,
            // or for an empty list when there is no adapter.
            default:
                Intent intent2 = activityResult.getData();
                // Unlike mode 1, this branch also needs a non-null data intent, though it reads
                // nothing from it.
                if (activityResult.getResultCode() == -1 && intent2 != null) {
                    BaseLoadMoreAdapter baseLoadMoreAdapter3 = studyCenterFragment.getMAdapter();
                    studyCenterFragment.fetchModuleStats((java.util.List) (baseLoadMoreAdapter3 != null ? baseLoadMoreAdapter3.items : new ArrayList()));
                    return;
                }
                return;
        }
    }

    @Override
    public void onItemClick(int i) {
        Collection collection;
        StudyCenterFragment studyCenterFragment = this.fragment;
        BaseLoadMoreAdapter baseLoadMoreAdapter = studyCenterFragment.getMAdapter();
        if (baseLoadMoreAdapter != null) {
            collection = baseLoadMoreAdapter.items;
        } else {
            collection = null;
        }
        int i2 = SubjectDetailActivity.INITIAL_INDEX;
        Context requireContext = studyCenterFragment.requireContext();
        requireContext.getClass();
        // The items are copied into a new ArrayList so the detail screen gets its own list. A
        // missing adapter passes a copy of an empty list.
        ResultUtils.openSubjectDetail(requireContext, studyCenterFragment.getExamDateEditLauncher(), new ArrayList(collection == null ? java.util.Collections.emptyList() : collection), i);
    }
}
