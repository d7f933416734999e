/*
 * Holds a chat's lock state: a lock flag, an integer type and a message. Gson reads the message
 * from the capitalised key Msg, not msg. It parcels as an int for the flag, an int for the type
 * and then a string. ChatInfo embeds it behind its own presence flag.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatLockInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatLockInfoCreator();

    @SerializedName("lock")
    public final boolean lock;

    @SerializedName("Msg")
    public final String msg;

    @SerializedName("type")
    public final int type;

    /**
     * The default is unlocked, type 0 and no message.
     */
    public ChatLockInfo() {
        this.lock = false;
        this.type = 0;
        this.msg = null;
    }

    public ChatLockInfo(boolean lock, int type, String msg) {
        this.lock = lock;
        this.type = type;
        this.msg = msg;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatLockInfo) {
                ChatLockInfo chatLockInfo = (ChatLockInfo) o;
                if (this.lock != chatLockInfo.lock || this.type != chatLockInfo.type || !Intrinsics.areEqual(this.msg, chatLockInfo.msg)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        boolean lock = this.lock;
        int msgHash = 0;
        int lockHash = lock ? 1 : 0;
        int result = lockHash * 31;
        String msg = this.msg;
        if (msg != null) {
            msgHash = msg.hashCode();
        }
        return ((result + this.type) * 31) + msgHash;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatLockInfo(lock=");
        builder.append(this.lock);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", msg=");
        builder.append(this.msg);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean is stored as 1 or 0, and any non-zero int reads back as true.
        parcel.writeInt(this.lock ? 1 : 0);
        parcel.writeInt(this.type);
        parcel.writeString(this.msg);
    }

    public static final class ChatLockInfoCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Reads the flag, type and message in the order they were written.
            return new ChatLockInfo(parcel.readInt() != 0, parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ChatLockInfo[size];
        }
    }
}
