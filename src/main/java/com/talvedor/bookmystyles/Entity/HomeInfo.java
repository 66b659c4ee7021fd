/*
 * Holds five strings and implements Parcelable. getRowid, getFeederName and getFeederThumbnail
 * return an empty string where the field is null; getBackcolor and getPhoto return null as stored.
 * Only feederName and feederThumbnail are written to and read from a Parcel, in that order.
 */
package com.talvedor.bookmystyles.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeInfo implements Parcelable {

    private String rowid,feederName,feederThumbnail, backcolor, photo;

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFeederThumbnail() {
        // Returning an empty string instead of null lets callers use the value without a null
        // check.
        if (feederThumbnail == null) {
            return "";
        }

        return feederThumbnail;
    }

    public void setFeederThumbnail(String feederThumbnail) {
        this.feederThumbnail = feederThumbnail;
    }


    public HomeInfo() {
    }

    public String getRowid() {
        if (rowid == null) {
            return "";
        }
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getFeederName() {
        if (feederName == null) {
            return "";
        }
        return feederName;
    }

    public void setFeederName(String feederName) {
        this.feederName = feederName;
    }

    protected HomeInfo(Parcel in) {
        // Reads must follow the order writeToParcel writes them in. The other three fields are not
        // in the Parcel and stay null here.
        feederName = in.readString();
        feederThumbnail = in.readString();
    }

    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel in) {
            return new HomeInfo(in);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feederName);
        dest.writeString(feederThumbnail);
    }
}
