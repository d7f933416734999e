/*
 * Holds a single notice: a long time, a read flag, a title and content. Gson maps these from time,
 * is_read, title and content, and the class can be passed through an Android Parcel. writeToParcel
 * writes the long, the flag as an int and then the two strings. Creator.createFromParcel reads
 * them back in that order into the constructor, which rejects a null title or content. NoticeResp
 * parcels lists of these through this class.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

public final class NoticeInfo implements Parcelable {
    @SerializedName("time")
    public final long time;
    @SerializedName("is_read")
    public final boolean isRead;
    @SerializedName("title")
    public final String title;
    @SerializedName("content")
    public final String content;
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // isRead is rebuilt from an int, where any non-zero value means true. Title is read
            // before content, in the same order they were written.
            return new NoticeInfo(parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new NoticeInfo[size];
        }
    }

    /**
     * Title and content are checked before assignment; time accepts any long.
     */
    public NoticeInfo(long time, boolean isRead, String title, String content) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        if (content == null) {
            Intrinsics.checkNotNullParameter(content, "content");
            throw null;
        }
        this.time = time;
        this.isRead = isRead;
        this.title = title;
        this.content = content;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        parcel.writeLong(this.time);
        parcel.writeInt(this.isRead ? 1 : 0);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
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
                if (!(object instanceof NoticeInfo)) break mismatch;
                NoticeInfo noticeInfo = (NoticeInfo)object;
                if (this.time != noticeInfo.time || this.isRead != noticeInfo.isRead || !Intrinsics.areEqual(this.title, noticeInfo.title) || !Intrinsics.areEqual(this.content, noticeInfo.content)) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        long time = this.time;
        int result = ((int)(time ^ time >>> 32) * 31 + (this.isRead ? 1 : 0)) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        String content = this.content;
        return result + (content != null ? content.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("NoticeInfo(time=");
        stringBuilder.append(this.time);
        stringBuilder.append(", isRead=");
        stringBuilder.append(this.isRead);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", content=");
        return stringBuilder.append(this.content).append(")").toString();
    }
}
