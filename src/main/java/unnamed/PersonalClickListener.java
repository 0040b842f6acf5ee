package unnamed;

import android.content.Intent;
import android.view.View;

import com.renvenia.tac.model.bean.post.UserInfoBean;
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity;
import com.renvenia.tac.ui.user_center.activity.PersonalActivity;
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity;
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity;

/**
 * Clicks of the profile rows of PersonalActivity, by kind: 0 the system row opens
 * ModifySystemActivity, 1 the avatar row starts avatar picking (PersonalActionCallback type 0),
 * 2 the nickname row opens PersonalEditNicknameActivity with the current "nickName", 3 the
 * signature row opens PersonalSignatureActivity with the current "signature". The editors answer
 * through the activity's launchers (PersonalActivityResultHandler).
 */
public final class PersonalClickListener implements View.OnClickListener {
    public final PersonalActivity activity;
    public final byte kind;

    public PersonalClickListener(PersonalActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UserInfoBean userInfo = activity.userInfo;
        switch (kind) {
            case 0:
                if (activity.systemLauncher != null) {
                    activity.systemLauncher.launch(new Intent(activity, ModifySystemActivity.class));
                }
                return;
            case 1:
                new PersonalActionCallback(activity, (byte) 0).invoke();
                return;
            case 2: {
                Intent intent = new Intent(activity, PersonalEditNicknameActivity.class);
                intent.putExtra("nickName", userInfo != null ? userInfo.getNickname() : null);
                if (activity.nicknameLauncher != null) {
                    activity.nicknameLauncher.launch(intent);
                }
                return;
            }
            default: {
                Intent intent = new Intent(activity, PersonalSignatureActivity.class);
                intent.putExtra("signature", userInfo != null ? userInfo.getSignature() : null);
                if (activity.signatureLauncher != null) {
                    activity.signatureLauncher.launch(intent);
                }
                return;
            }
        }
    }
}
