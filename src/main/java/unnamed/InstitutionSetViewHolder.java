/*
 * Shows one InstitutionPaperSetsBean as a tappable tile with an icon, the set name and its paper
 * count. The same holder serves four variants, chosen by the type byte fixed at construction. The
 * variants differ only in the icon resource and the byte passed to PaperSetClickListener. The
 * MultiRoleHolder supplies the views by role, and its tertiary LinearLayout serves both as the
 * item view and as the click target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.InstitutionPaperSetsBean;

public final class InstitutionSetViewHolder extends BaseViewHolder {
    /**
     * The values 0, 1 and 2 pick the ap, ib and olevel icons with listener bytes 1, 3 and 5; any
     * other value falls to the sqa branch with byte 6.
     */
    public final byte type;
    public final MultiRoleHolder binding;

    public InstitutionSetViewHolder(MultiRoleHolder binding, byte type) {
        // The tertiary view must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) binding.tertiary, 0);
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter owner) {
        MultiRoleHolder binding;
        switch (this.type) {
            case 0:
                InstitutionPaperSetsBean apData = (InstitutionPaperSetsBean) obj;
                // getClass throws NullPointerException for a null item before any view is touched.
                apData.getClass();
                // The quaternary TextView gets the set name, and the secondary one gets
                // getCount_m_papers as a decimal string, so 12 becomes "12".
                binding = this.binding;
                ((ImageView) binding.primary).setImageResource(R.mipmap.icon_home_study_system_ap);
                ((TextView) binding.quaternary).setText(apData.getName());
                ((TextView) binding.secondary).setText(String.valueOf(apData.getCount_m_papers()));
                LinearLayout apRoot = (LinearLayout) binding.tertiary;
                apRoot.getClass();
                // The listener is created again on each bind, so a reused tile acts on the set it
                // currently shows; the scale factor is 0.96.
                AppCommonUtils.setScaleClickListener(apRoot, 0.96f, new PaperSetClickListener(owner, apData, (byte) 1));
                break;
            case 1:
                InstitutionPaperSetsBean ibData = (InstitutionPaperSetsBean) obj;
                ibData.getClass();
                binding = this.binding;
                ((ImageView) binding.primary).setImageResource(R.mipmap.icon_home_study_system_ib);
                ((TextView) binding.quaternary).setText(ibData.getName());
                ((TextView) binding.secondary).setText(String.valueOf(ibData.getCount_m_papers()));
                LinearLayout ibRoot = (LinearLayout) binding.tertiary;
                ibRoot.getClass();
                AppCommonUtils.setScaleClickListener(ibRoot, 0.96f, new PaperSetClickListener(owner, ibData, (byte) 3));
                break;
            case 2:
                InstitutionPaperSetsBean oLevelData = (InstitutionPaperSetsBean) obj;
                oLevelData.getClass();
                binding = this.binding;
                ((ImageView) binding.primary).setImageResource(R.mipmap.icon_home_study_system_olevel);
                ((TextView) binding.quaternary).setText(oLevelData.getName());
                ((TextView) binding.secondary).setText(String.valueOf(oLevelData.getCount_m_papers()));
                LinearLayout oLevelRoot = (LinearLayout) binding.tertiary;
                oLevelRoot.getClass();
                AppCommonUtils.setScaleClickListener(oLevelRoot, 0.96f, new PaperSetClickListener(owner, oLevelData, (byte) 5));
                break;
            // Catches every type other than 0, 1 and 2.
            default:
                InstitutionPaperSetsBean sqaData = (InstitutionPaperSetsBean) obj;
                sqaData.getClass();
                binding = this.binding;
                ((ImageView) binding.primary).setImageResource(R.mipmap.icon_home_study_system_sqa);
                ((TextView) binding.quaternary).setText(sqaData.getName());
                ((TextView) binding.secondary).setText(String.valueOf(sqaData.getCount_m_papers()));
                LinearLayout sqaRoot = (LinearLayout) binding.tertiary;
                sqaRoot.getClass();
                AppCommonUtils.setScaleClickListener(sqaRoot, 0.96f, new PaperSetClickListener(owner, sqaData, (byte) 6));
                break;
        }
    }
}
