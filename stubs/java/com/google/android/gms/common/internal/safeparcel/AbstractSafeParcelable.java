// Stand-in for Google Play services' com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
// (not served): a Parcelable base whose describeContents is 0.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
