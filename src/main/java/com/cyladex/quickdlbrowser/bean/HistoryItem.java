/*
 * Carries one text string that can cross component boundaries as a Parcelable or through Java
 * serialization. writeToParcel writes only textStr, and the Parcel constructor reads it back.
 * toString instead gives a percent-encoded JSON form.
 */
package com.cyladex.quickdlbrowser.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

public class HistoryItem implements Parcelable, Serializable {

    public String getTextStr() {
        return textStr;
    }

    public HistoryItem(String textStr) {
        this.textStr = textStr;
    }

    @Override
    public String toString() {
        // Example: textStr "a b" becomes {"textStr":"a b"} through Gson, then
        // %7B%22textStr%22%3A%22a%20b%22%7D through Uri.encode. A null textStr is left out by
        // Gson, giving %7B%7D.
        return Uri.encode(new Gson().toJson(this));
    }

    String textStr;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads exactly one string, so any field added here must be written
        // and read in the same order in both places.
        dest.writeString(this.textStr);
    }

    public HistoryItem(Parcel in) {
        this.textStr = in.readString();
    }

    public static final Creator<HistoryItem> CREATOR = new Creator<HistoryItem>() {
        @Override
        public HistoryItem createFromParcel(Parcel source) {
            return new HistoryItem(source);
        }

        @Override
        public HistoryItem[] newArray(int size) {
            return new HistoryItem[size];
        }
    };
}
