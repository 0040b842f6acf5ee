// Stand-in for the Easemob IM SDK (com.hyphenate.push.EMPushConfig): which vendor push services are
// enabled, with their app ids and keys.
package com.hyphenate.push;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

public class EMPushConfig {
    /** Enabled push type -> {app id or key, app key or secret} (nulls for Huawei and Honor). */
    private final Map<EMPushType, String[]> enabled;

    private EMPushConfig(Map<EMPushType, String[]> enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled(EMPushType type) {
        return enabled.containsKey(type);
    }

    public static class Builder {
        private final Map<EMPushType, String[]> enabled = new EnumMap<>(EMPushType.class);

        public Builder(Context context) {
        }

        public Builder enableHWPush() {
            enabled.put(EMPushType.HMSPUSH, new String[2]);
            return this;
        }

        public Builder enableHonorPush() {
            enabled.put(EMPushType.HONORPUSH, new String[2]);
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            enabled.put(EMPushType.MIPUSH, new String[]{appId, appKey});
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            enabled.put(EMPushType.OPPOPUSH, new String[]{appKey, appSecret});
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            enabled.put(EMPushType.MEIZUPUSH, new String[]{appId, appKey});
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(new EnumMap<>(enabled));
        }
    }
}
