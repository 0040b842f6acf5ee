/*
 * A fetched configuration with a request time, an interval in hours and three lists.
 * isWithinInterval reports whether that interval, counted from mRequestTime, has not yet passed.
 */
package unnamed;

import java.util.ArrayList;

public final class PushConfigInfo {
    public ArrayList mShieldConfigList;
    public ArrayList mShieldPackageList;
    public ArrayList mWhitePackageList;
    public int mIntervalHour;
    public long mRequestTime;

    public final boolean isWithinInterval() {
        // A zero time or a zero interval always gives false. The L suffix makes the product a
        // long, so a large hour count cannot overflow int. For example, 2 hours adds 7,200,000 ms.
        if (this.mRequestTime != 0 && this.mIntervalHour != 0 && (this.mIntervalHour * 3600000L) + this.mRequestTime > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "PushConfigInfo{mRequestTime=" + this.mRequestTime + "mIntervalHour=" + this.mIntervalHour + "mShieldPackageList=" + this.mShieldPackageList + "mWhitePackageList=" + this.mWhitePackageList + "mShieldConfigList=" + this.mShieldConfigList + "}";
    }
}
