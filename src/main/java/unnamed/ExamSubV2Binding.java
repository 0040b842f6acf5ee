/*
 * Wraps the view tree of fragment_exam_sub_v2, whose root must be a LoadingLayout. inflate builds
 * the tree and passes it to bind, which looks up eleven required descendants by id and throws with
 * the resource name of the first one it cannot find. The root is stored twice: as the private
 * rootView that getRoot returns, and as the public loadingLayout field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;

/**
 * Views of fragment_exam_sub_v2, one subject page of the exam tab; the root LoadingLayout is also
 * kept as loadingLayout.
 */
public final class ExamSubV2Binding implements ViewBinding {
    /**
     * Same instance as loadingLayout; being private, it is reached only through getRoot.
     */
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final CardView cvPastPapers;

    @NonNull
    public final LinearLayout llComboMore;

    @NonNull
    public final LinearLayout llPastMore;

    @NonNull
    public final RecyclerView recyclerViewCombo;

    @NonNull
    public final RecyclerView recyclerViewDiagnostic;

    @NonNull
    public final RecyclerView recyclerViewPast;

    @NonNull
    public final RecyclerView recyclerViewPractice;

    @NonNull
    public final TextView tvComboCreate;

    @NonNull
    public final TextView tvDiagnosticTitle;

    @NonNull
    public final TextView tvPastCount;

    @NonNull
    public final TextView tvPracticeTitle;

    private ExamSubV2Binding(@NonNull LoadingLayout rootView, @NonNull LoadingLayout loadingLayout,
            @NonNull CardView cvPastPapers, @NonNull LinearLayout llComboMore,
            @NonNull LinearLayout llPastMore, @NonNull RecyclerView recyclerViewCombo,
            @NonNull RecyclerView recyclerViewDiagnostic, @NonNull RecyclerView recyclerViewPast,
            @NonNull RecyclerView recyclerViewPractice, @NonNull TextView tvComboCreate,
            @NonNull TextView tvDiagnosticTitle, @NonNull TextView tvPastCount,
            @NonNull TextView tvPracticeTitle) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.cvPastPapers = cvPastPapers;
        this.llComboMore = llComboMore;
        this.llPastMore = llPastMore;
        this.recyclerViewCombo = recyclerViewCombo;
        this.recyclerViewDiagnostic = recyclerViewDiagnostic;
        this.recyclerViewPast = recyclerViewPast;
        this.recyclerViewPractice = recyclerViewPractice;
        this.tvComboCreate = tvComboCreate;
        this.tvDiagnosticTitle = tvDiagnosticTitle;
        this.tvPastCount = tvPastCount;
        this.tvPracticeTitle = tvPracticeTitle;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamSubV2Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container's layout params apply and the returned root is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamSubV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so bind is handed the new LoadingLayout itself rather
        // than parent. Attaching happens afterwards, and with attachToParent true a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.fragment_exam_sub_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamSubV2Binding bind(@NonNull View rootView) {
        // id is rewritten before every lookup so that, when a lookup fails and control breaks out
        // of the block, it still names the failing view. For example, if recyclerViewPast is
        // absent, cvPastPapers through recyclerViewDiagnostic have already been found and the four
        // lookups after it are skipped.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LoadingLayout throws
            // ClassCastException instead of the missing-view error.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;
            id = R.id.cvPastPapers;
            CardView cvPastPapers = ViewBindings.findChildViewById(rootView, id);
            if (cvPastPapers == null) {
                break missingId;
            }
            id = R.id.llComboMore;
            LinearLayout llComboMore = ViewBindings.findChildViewById(rootView, id);
            if (llComboMore == null) {
                break missingId;
            }
            id = R.id.llPastMore;
            LinearLayout llPastMore = ViewBindings.findChildViewById(rootView, id);
            if (llPastMore == null) {
                break missingId;
            }
            id = R.id.recyclerViewCombo;
            RecyclerView recyclerViewCombo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCombo == null) {
                break missingId;
            }
            id = R.id.recyclerViewDiagnostic;
            RecyclerView recyclerViewDiagnostic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDiagnostic == null) {
                break missingId;
            }
            id = R.id.recyclerViewPast;
            RecyclerView recyclerViewPast = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPast == null) {
                break missingId;
            }
            id = R.id.recyclerViewPractice;
            RecyclerView recyclerViewPractice = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPractice == null) {
                break missingId;
            }
            id = R.id.tvComboCreate;
            TextView tvComboCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvComboCreate == null) {
                break missingId;
            }
            id = R.id.tvDiagnosticTitle;
            TextView tvDiagnosticTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiagnosticTitle == null) {
                break missingId;
            }
            id = R.id.tvPastCount;
            TextView tvPastCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPastCount == null) {
                break missingId;
            }
            id = R.id.tvPracticeTitle;
            TextView tvPracticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPracticeTitle == null) {
                break missingId;
            }
            // rootView is cast again and passed both as the root and as loadingLayout, so both
            // fields hold the same instance.
            return new ExamSubV2Binding((LoadingLayout) rootView, loadingLayout, cvPastPapers,
                    llComboMore, llPastMore, recyclerViewCombo, recyclerViewDiagnostic,
                    recyclerViewPast, recyclerViewPractice, tvComboCreate, tvDiagnosticTitle,
                    tvPastCount, tvPracticeTitle);
        }
        // Reached only through a break. getResourceName gives the package:type/entry name of the
        // int id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
