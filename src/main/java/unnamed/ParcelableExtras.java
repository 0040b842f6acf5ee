package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.renvenia.tac.model.bean.exam.ShareInfo;
import com.renvenia.tac.model.bean.medal.MedalItem;
import com.renvenia.tac.model.bean.post.UserInfoBean;
import com.renvenia.tac.model.bean.study.InstitutionModule;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;

import java.util.ArrayList;

/**
 * All getters use the Class-typed overloads added in API 33, which throw NoSuchMethodError on
 * older releases. A missing key returns null. Keys must match those used by the sender.
 */
public abstract class ParcelableExtras {

    /**
     * Retrieves the system subjects response from a Bundle
     */
    public static Object getSystemSubjectsResponse(Bundle bundle) {
        return bundle.getParcelable("response", SystemSubjectsResponse.class);
    }

    /**
     * Retrieves the medal item extra from an Intent
     */
    public static Object getMedalItem(Intent intent) {
        return intent.getParcelableExtra("item", MedalItem.class);
    }

    /**
     * Retrieves the medal group extra from an Intent
     */
    public static ArrayList getMedalItemGroup(Intent intent) {
        return intent.getParcelableArrayListExtra("group", MedalItem.class);
    }

    /**
     * Retrieves a list of subject beans from a Bundle
     *
     * @return list of SubjectBean objects under "subjects", null if not found
     */
    public static ArrayList getSubjects(Bundle bundle) {
        return bundle.getParcelableArrayList("subjects", SubjectBean.class);
    }

    /**
     * Retrieves the current subject from an Intent extra
     */
    public static Object getCurrentSubject(Intent intent) {
        return intent.getParcelableExtra("currentSubject", SubjectBean.class);
    }

    /**
     * Retrieves share information from a Bundle parcelable extra
     */
    public static Object getShareInfo(Bundle bundle) {
        return bundle.getParcelable("arg_share_info", ShareInfo.class);
    }

    /**
     * Retrieves the institution module list from an Intent extra
     */
    public static ArrayList getModuleList(Intent intent) {
        return intent.getParcelableArrayListExtra("moduleList", InstitutionModule.class);
    }

    /**
     * Retrieves user information from an Intent extra
     */
    public static Object getUserInfoBean(Intent intent) {
        return intent.getParcelableExtra("userInfoBean", UserInfoBean.class);
    }

    /**
     * Retrieves a list of subject beans from an Intent extra
     *
     * @return list of SubjectBean objects under "subjects", null if not found
     */
    public static ArrayList getSubjectList(Intent intent) {
        // getSubjects, getSubjectList and getSubjectItems all read the same "subjects" key; the
        // last two behave identically.
        return intent.getParcelableArrayListExtra("subjects", SubjectBean.class);
    }

    /**
     * Retrieves subject items from an Intent extra
     *
     * @return list of SubjectBean objects under "subjects", null if not found
     */
    public static ArrayList getSubjectItems(Intent intent) {
        return intent.getParcelableArrayListExtra("subjects", SubjectBean.class);
    }
}
