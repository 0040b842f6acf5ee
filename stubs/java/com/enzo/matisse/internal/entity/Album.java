// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. One MediaStore bucket (folder); the bucket "-1" is "all media".
// d is the item count.
package com.enzo.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";

    public final String id;
    public final Uri coverUri;
    public final String displayName;
    /** Number of items. */
    public long d;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.d = count;
    }

    /** True for the "all media" album. */
    public boolean a() {
        return ALBUM_ID_ALL.equals(id);
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(d);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readString(), in.readParcelable(Uri.class.getClassLoader()),
                    in.readString(), in.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
