/*
 * A country entry with a display name and numeric code, read from JSON through the keys on its
 * fields and passed between components as a Parcelable; the list's rows and its section header
 * rows both use it.
 */
package com.selbera.live.ui.country;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.annotation.JsonKey;

public class CountryItem implements Parcelable {
    @JsonKey(key = "name")
    public String name;
    @JsonKey(key = "code")
    public int code;

    public CountryItem() {
    }

    public CountryItem(Parcel in) {
        boolean hasName = in.readInt() == 1;
        if (hasName)
            this.name = in.readString();

        this.code = in.readInt();
    }

    public CountryItem(String n, int c) {
        this.name = n;
        this.code = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A 1/0 flag is written before the name so that a null name survives the round trip; the
        // Parcel constructor must read the flag, the optional name and then the code in this same
        // order.
        int hasName = name == null ? 0 : 1;
        dest.writeInt(hasName);
        if (hasName == 1)
            dest.writeString(name);
        dest.writeInt(code);
    }

    public static final Parcelable.Creator<CountryItem> CREATOR = new Parcelable.Creator<CountryItem>() {
        public CountryItem createFromParcel(Parcel in) {
            return new CountryItem(in);
        }

        public CountryItem[] newArray(int size) {
            return new CountryItem[size];
        }
    };
}
