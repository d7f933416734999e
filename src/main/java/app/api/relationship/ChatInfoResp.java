/*
 * Wraps a single ChatInfo under the JSON key chat_info so a response can carry it and be parceled.
 * Writing puts a presence flag before the nested ChatInfo. The creator reads that flag to decide
 * whether to build a ChatInfo or leave the field null.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatInfoResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatInfoRespCreator();

    @SerializedName("chat_info")
    public final ChatInfo chatInfo;

    public ChatInfoResp(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            // Two wrappers are equal when they hold equal ChatInfo values or both hold null.
            return (o instanceof ChatInfoResp) && Intrinsics.areEqual(this.chatInfo, ((ChatInfoResp) o).chatInfo);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        ChatInfo chatInfo = this.chatInfo;
        if (chatInfo != null) {
            return chatInfo.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatInfoResp(chatInfo=");
        builder.append(this.chatInfo);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        if (this.chatInfo != null) {
            parcel.writeInt(1);
            this.chatInfo.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ChatInfoRespCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // A 0 flag means nothing else was written for this field, so ChatInfo's creator must
            // not be called in that case.
            return new ChatInfoResp(parcel.readInt() != 0 ? (ChatInfo) ChatInfo.CREATOR.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ChatInfoResp[size];
        }
    }
}
