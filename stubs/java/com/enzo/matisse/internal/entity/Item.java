// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. One media file from the MediaStore; c_3 is the same content Uri
// as uri (the app reads both names).
package com.enzo.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    /** Id of the "take a photo" cell. */
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final Uri c_3;
    public final long size;
    public final long duration;

    public Item(long id, String mimeType, Uri uri, long size, long duration) {
        this.id = id;
        this.mimeType = mimeType;
        this.uri = uri;
        this.c_3 = uri;
        this.size = size;
        this.duration = duration;
    }

    /** True for an animated GIF. */
    public boolean a() {
        return "image/gif".equals(mimeType);
    }

    /** True for a video. */
    public boolean b() {
        return isVideo();
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public Uri getContentUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item && ((Item) o).id == id
                && (uri == null ? ((Item) o).uri == null : uri.equals(((Item) o).uri));
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readLong(), in.readString(), in.readParcelable(Uri.class.getClassLoader()),
                    in.readLong(), in.readLong());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
