package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;

/**
 * A worker thread; type picks its job. Type 0 (AppUtils3.initHuaweiPush): asks HMS for this app's
 * push token, with the app id from the AGConnect configuration, and hands it to EMClient.
 */
public final class HuaweiPushThread extends Thread {
    public final Activity activity;
    public final byte type;

    public HuaweiPushThread(Activity activity, byte type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            default -> {
                // getToken blocks on HMS, so it runs off the main thread.
                try {
                    String appId = new AGConnectOptionsBuilder().build(activity).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        LogUtils.i("HWHMSPush", "service register huawei hms push token success token:" + token);
                        EMClient.getInstance().sendHMSPushTokenToServer(token);
                    } else {
                        LogUtils.e("HWHMSPush", "service register huawei hms push token fail!");
                    }
                } catch (ApiException e) {
                    LogUtils.e("HWHMSPush", "get token failed, " + e);
                }
            }
        }
    }
}
