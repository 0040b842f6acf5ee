/*
 * Static helpers read typed values from Intents and Bundles under fixed string keys, using the
 * class-checked getters that Android added in API level 33. They also build package-info flags and
 * register a back callback. Each getter returns null when its key is absent, maps to null, or
 * holds a value of another class. Callers must cast the Object and raw ArrayList results
 * themselves.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.renvenia.tac.model.bean.exam.ComboTestListItem;
import com.renvenia.tac.model.bean.exam.ComboTopicBean;
import com.renvenia.tac.model.bean.exam.ExamData;
import com.renvenia.tac.model.bean.exam.ExamDataV2;
import com.renvenia.tac.model.bean.exam.QuestionBean;
import com.renvenia.tac.model.bean.post.PostBean;
import com.renvenia.tac.model.bean.study.InstitutionModule;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;
import com.hyphenate.easeui.model.ChatUIKitUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Abstract, so it cannot be instantiated directly, and every member is static.
 */
public abstract class IntentExtras {

    public static Object getExamDataV2(Intent intent) {
        return intent.getParcelableExtra("extra_exam_data_v2", ExamDataV2.class);
    }

    public static Object getPostResult(Intent intent) {
        return intent.getParcelableExtra("post_result", PostBean.class);
    }

    public static Object getSelectedModule(Intent intent) {
        return intent.getParcelableExtra("selectedModule", InstitutionModule.class);
    }

    public static Object getModel(Intent intent) {
        return intent.getParcelableExtra("model", ComboTestListItem.class);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(134217728L); // GET_SIGNING_CERTIFICATES
    }

    public static OnBackInvokedCallback toBackCallback(Object obj) {
        // Unchecked cast: null passes through, and any object that is not a callback throws
        // ClassCastException.
        return (OnBackInvokedCallback) obj;
    }

    public static Serializable getUserProfile(Intent intent) {
        // Uses the class-checked Serializable getter. getUserInfo reads the same user type under
        // the separate "userInfo" key.
        return intent.getSerializableExtra("user_profile", ChatUIKitUser.class);
    }

    public static Object getIntentExtra(Intent intent) {
        // The key is the platform's EXTRA_INTENT, which holds a nested Intent that is read back as
        // an Intent.
        return intent.getParcelableExtra("android.intent.extra.INTENT", Intent.class);
    }

    /**
     * Reads the "subjectBean" key from a Bundle. getSubjectBeanFromIntent reads the same key from
     * an Intent.
     */
    public static Object getSubjectBean(Bundle bundle) {
        return bundle.getParcelable("subjectBean", SubjectBean.class);
    }

    /**
     * Returns a raw ArrayList of SubjectBean, or null if the key is missing or the list cannot be
     * read as that type.
     */
    public static ArrayList getSubjectList(Intent intent) {
        return intent.getParcelableArrayListExtra("subjectList", SubjectBean.class);
    }

    public static ArrayList getComboTopicList(Bundle arguments) {
        return arguments.getParcelableArrayList("combo_topic_list", ComboTopicBean.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY ranks above the default priority, so this callback receives the back
        // event before default-priority callbacks on the same dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Serializable getUserInfo(Intent intent) {
        return intent.getSerializableExtra("userInfo", ChatUIKitUser.class);
    }

    public static Object getPostBean(Intent intent) {
        return intent.getParcelableExtra("postBean", PostBean.class);
    }

    public static Object getQuestion(Bundle arguments) {
        return arguments.getParcelable("question", QuestionBean.class);
    }

    public static ArrayList getSelectedSubjects(Intent intent) {
        return intent.getParcelableArrayListExtra("selected_subjects", SubjectBean.class);
    }

    public static ArrayList getSelectTopicList(Bundle arguments) {
        return arguments.getParcelableArrayList("select_topic_list", ComboTopicBean.class);
    }

    public static Object getSubjectBeanFromIntent(Intent intent) {
        return intent.getParcelableExtra("subjectBean", SubjectBean.class);
    }

    public static Object getSystemSubjectsResponseBundle(Bundle arguments) {
        return arguments.getParcelable("systemSubjectsResponse", SystemSubjectsResponse.class);
    }

    /**
     * Bundle counterpart of getSubjectList, using the same "subjectList" key.
     */
    public static ArrayList getSubjectListFromBundle(Bundle arguments) {
        return arguments.getParcelableArrayList("subjectList", SubjectBean.class);
    }

    /**
     * Intent counterpart of getSystemSubjectsResponseBundle, using the same key.
     */
    public static Object getSystemSubjectsResponse(Intent intent) {
        return intent.getParcelableExtra("systemSubjectsResponse", SystemSubjectsResponse.class);
    }

    /**
     * Reads the older ExamData type. getExamDataV2 uses its own key, so the two extras never
     * overwrite each other.
     */
    public static Object getExamData(Intent intent) {
        return intent.getParcelableExtra("extra_exam_data", ExamData.class);
    }
}
