package com.bralerix.plugin.request.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One theme as the theme server lists it; parcelable so a page can hand it to the detail page.
 */
public class Item implements Parcelable {
    public String key;
    public String name;
    public String pkgName;
    public String image;
    public String preview;
    public String url;
    /** Position in the list as the server sent it, before any reordering. */
    public int mOriginPosition;

    public Item() {
    }

    protected Item(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; change both together or
        // values shift.
        key = in.readString();
        name = in.readString();
        pkgName = in.readString();
        image = in.readString();
        preview = in.readString();
        url = in.readString();
        mOriginPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(pkgName);
        dest.writeString(image);
        dest.writeString(preview);
        dest.writeString(url);
        dest.writeInt(mOriginPosition);
    }

    @Override
    public int describeContents() {
        // Holds only strings and an int, no file descriptors, so no content flags.
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
