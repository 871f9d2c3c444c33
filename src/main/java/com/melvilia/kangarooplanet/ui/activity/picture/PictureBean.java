/*
 * Parcelable holder for one picture, made of its path, its Uri and a checked flag, so pictures can
 * be passed in intents or bundles.
 */
package com.melvilia.kangarooplanet.ui.activity.picture;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {

    public String path;
    public Uri uri;
    public boolean checked;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order path, uri, checked must match the read order in the Parcel constructor;
        // checked is stored as one byte, 1 or 0.
        dest.writeString(this.path);
        dest.writeParcelable(this.uri, flags);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public PictureBean() {
    }

    public PictureBean(Parcel in) {
        this.path = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        // Any non-zero byte reads back as true.
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PictureBean> CREATOR = new Parcelable.Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel source) {
            return new PictureBean(source);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        // Returns an empty string instead of null.
        return path != null ? path : "";
    }

    public Uri getUri() {
        return uri;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
