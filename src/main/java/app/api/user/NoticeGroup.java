/*
 * Holds a title, an sn string, an int time, a content string and an int count under new_num. Gson
 * maps these from the JSON keys shown, and the class can be passed through an Android Parcel.
 * writeToParcel writes string, string, int, string, int. Creator.createFromParcel reads them back
 * in that order into the constructor, which rejects a null title, sn or content. NoticeGroupResp
 * carries lists of these and parcels each one through this class's CREATOR and writeToParcel.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

public final class NoticeGroup implements Parcelable {
    @SerializedName("title")
    public final String title;
    @SerializedName("sn")
    public final String sn;
    @SerializedName("time")
    public final int time;
    @SerializedName("content")
    public final String content;
    @SerializedName("new_num")
    public final int newNum;
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // The three strings and two ints are read strictly left to right. Title must come
            // before sn here because both are strings, and swapping them would go unnoticed.
            return new NoticeGroup(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NoticeGroup[size];
        }
    }

    /**
     * The three string checks run before any assignment. A null in any of them throws with that
     * parameter's name, so no partial object is built.
     */
    public NoticeGroup(String title, String sn, int time, String content, int newNum) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        if (sn == null) {
            Intrinsics.checkNotNullParameter(sn, "sn");
            throw null;
        }
        if (content == null) {
            Intrinsics.checkNotNullParameter(content, "content");
            throw null;
        }
        this.title = title;
        this.sn = sn;
        this.time = time;
        this.content = content;
        this.newNum = newNum;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        parcel.writeString(this.title);
        parcel.writeString(this.sn);
        parcel.writeInt(this.time);
        parcel.writeString(this.content);
        parcel.writeInt(this.newNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        mismatch : {
            match : {
                if (this == object) break match;
                if (!(object instanceof NoticeGroup)) break mismatch;
                NoticeGroup noticeGroup = (NoticeGroup)object;
                if (!Intrinsics.areEqual(this.title, noticeGroup.title) || !Intrinsics.areEqual(this.sn, noticeGroup.sn) || this.time != noticeGroup.time || !Intrinsics.areEqual(this.content, noticeGroup.content) || this.newNum != noticeGroup.newNum) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String sn = this.sn;
        result = ((result + (sn != null ? sn.hashCode() : 0)) * 31 + this.time) * 31;
        String content = this.content;
        return (result + (content != null ? content.hashCode() : 0)) * 31 + this.newNum;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("NoticeGroup(title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", sn=");
        stringBuilder.append(this.sn);
        stringBuilder.append(", time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", content=");
        stringBuilder.append(this.content);
        stringBuilder.append(", newNum=");
        return stringBuilder.append(this.newNum).append(")").toString();
    }
}
