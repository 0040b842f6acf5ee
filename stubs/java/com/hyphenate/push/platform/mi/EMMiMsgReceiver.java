// Stand-in for the Easemob IM SDK (com.hyphenate.push.platform.mi): the SDK's Xiaomi push receiver,
// on which the app's MiMsgReceiver builds. No Xiaomi push service runs here, so it receives nothing.
package com.hyphenate.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class EMMiMsgReceiver extends PushMessageReceiver {
}
