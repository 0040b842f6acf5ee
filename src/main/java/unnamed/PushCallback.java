package unnamed;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;

/**
 * The app's side of a Meizu push handler (stand-in for the SDK's receiver callback): told of each
 * push message that arrived.
 */
public interface PushCallback {
    void onMessageArrived(Context context, MzPushMessage message);
}
