/*
 * Click handler for an institution paper set row that opens that set's combo list through the
 * adapter's headerBinder. The mode byte chooses a switch case, but every case, the default
 * included, runs the same steps. It acts only when the adapter is an InstitutionPaperSetsAdapter
 * whose headerBinder is non-null, and otherwise returns without doing anything.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean;

public final class PaperSetClickListener implements View.OnClickListener {

    public final byte mode;
    /**
     * Typed as a general adapter. A click only has an effect when this is an
     * InstitutionPaperSetsAdapter.
     */
    public final RecyclerView.Adapter holder;
    public final InstitutionPaperSetsBean paperSet;

    /**
     * The adapter and the bean are captured here, so a row rebound to another item needs a new
     * listener for its clicks to open that item.
     */
    public PaperSetClickListener(RecyclerView.Adapter adapter, InstitutionPaperSetsBean institutionPaperSetsBean, byte mode) {
        this.mode = mode;
        this.holder = adapter;
        this.paperSet = institutionPaperSetsBean;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        InstitutionPaperSetsBean institutionPaperSetsBean = this.paperSet;
        RecyclerView.Adapter adapter = this.holder;
        // Cases 0 to 5 and the default have identical bodies, so any mode value gives the same
        // click behavior.
        switch (mode) {
            case 0:
                // An adapter of any other type makes the click a no-op rather than a failed cast.
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    // headerBinder is read when the click happens, so a binder set after this
                    // listener was created is still used. A null binder means the click is
                    // ignored.
                    if (studyDataRepository != null) {
                        studyDataRepository.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository2 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository2 != null) {
                        studyDataRepository2.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository3 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository3 != null) {
                        studyDataRepository3.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository4 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository4 != null) {
                        studyDataRepository4.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository5 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository5 != null) {
                        studyDataRepository5.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository6 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository6 != null) {
                        studyDataRepository6.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
            // Negative modes and modes above 5 land here and behave exactly like the numbered
            // cases.
            default:
                if (adapter instanceof InstitutionPaperSetsAdapter) {
                    StudyDataRepository studyDataRepository7 = ((InstitutionPaperSetsAdapter) adapter).headerBinder;
                    if (studyDataRepository7 != null) {
                        studyDataRepository7.openInstitutionComboList(institutionPaperSetsBean);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
