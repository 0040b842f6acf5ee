// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push): no Heytap push service here.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }
}
