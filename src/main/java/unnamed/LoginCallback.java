package unnamed;

import android.app.Activity;

import com.hihonor.push.sdk.HonorPushClient;
import com.hyphenate.easeui.ChatUIKitClient;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginCallback implements Function0 {
    public final String avatar;
    public final String nickname;
    public final AnimatorHolder roleHolder;
    public final Activity activity;

    public LoginCallback(String avatar, String nickname, AnimatorHolder roleHolder, Activity activity) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.roleHolder = roleHolder;
        this.activity = activity;
    }

    /**
     * Runs after the IM login succeeds. It passes the user's avatar, nickname and the role from
     * roleHolder to ChatUIKitClient, then sets up push.
     */
    @Override
    public Object invoke() {
        ArrayList tags = LogTags.tags;
        Logger3.info("TacAccountManager", "im login success.");
        ChatUIKitClient chat = ChatUIKitClient.INSTANCE;
        // The role is read at call time, not construction time, so a value set into the holder
        // later is still used.
        String role = (String) roleHolder.value;
        chat.updateUserInfo(avatar, nickname, role);
        Activity activity = this.activity;
        AppUtils3.initHuaweiPush(activity);
        // The Honor push token is requested only where the device reports support. Huawei push
        // init runs every time.
        if (HonorPushClient.getInstance().checkSupportHonorPush(activity)) {
            HonorPushClient.getInstance().getPushToken(new AppCallbacks((byte) 19));
        }
        return Unit.INSTANCE;
    }
}
