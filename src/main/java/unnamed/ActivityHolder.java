package unnamed;

import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity;

/**
 * Keeps a strong reference to the activity while this holder lives.
 */
public final class ActivityHolder {
    public final MyInstitutionActivity activity;

    public ActivityHolder(MyInstitutionActivity activity) {
        this.activity = activity;
    }
}
