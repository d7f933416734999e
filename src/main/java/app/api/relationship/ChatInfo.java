/*
 * Describes one chat: its id and type, one user, a user list, the last message and its id, an
 * unread count and lock details. Gson maps all of these from snake_case keys. ChatMessage,
 * ChatLockInfo and UserInfo are each parceled inline after a presence flag. The user list is
 * written as a flag, a count and then each element. The nested creator reverses this exact order,
 * and the parcel has no field tags to recover from a mismatch, so the writer and reader must be
 * edited together.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.user.UserInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChatInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatInfoCreator();

    @SerializedName("chat_id")
    public final long chatId;

    @SerializedName("last_message")
    public final ChatMessage lastMessage;

    @SerializedName("last_message_id")
    public final long lastMessageId;

    @SerializedName("lock_info")
    public final ChatLockInfo lockInfo;

    @SerializedName("type")
    public final int type;

    @SerializedName("unread_total")
    public final long unreadTotal;

    @SerializedName("user")
    public final UserInfo user;

    @SerializedName("user_list")
    public final List<UserInfo> userList;

    /**
     * Parameters follow a different order from the field declarations: type comes before user, and
     * lastMessageId comes before lastMessage.
     */
    public ChatInfo(long chatId, int type, UserInfo user, List<UserInfo> userList, long lastMessageId, ChatMessage lastMessage, long unreadTotal, ChatLockInfo lockInfo) {
        this.chatId = chatId;
        this.type = type;
        this.user = user;
        this.userList = userList;
        this.lastMessageId = lastMessageId;
        this.lastMessage = lastMessage;
        this.unreadTotal = unreadTotal;
        this.lockInfo = lockInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatInfo) {
                ChatInfo chatInfo = (ChatInfo) o;
                if (!(this.chatId == chatInfo.chatId) || this.type != chatInfo.type || !Intrinsics.areEqual(this.user, chatInfo.user) || !Intrinsics.areEqual(this.userList, chatInfo.userList) || !(this.lastMessageId == chatInfo.lastMessageId) || !Intrinsics.areEqual(this.lastMessage, chatInfo.lastMessage) || !(this.unreadTotal == chatInfo.unreadTotal) || !Intrinsics.areEqual(this.lockInfo, chatInfo.lockInfo)) {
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
        long chatId = this.chatId;
        int typeHash = ((int) (chatId ^ (chatId >>> 32)) * 31 + this.type) * 31;
        UserInfo user = this.user;
        int userHash = (typeHash + (user != null ? user.hashCode() : 0)) * 31;
        List<UserInfo> userList = this.userList;
        int userListHash = (userHash + (userList != null ? userList.hashCode() : 0)) * 31;
        long lastMessageId = this.lastMessageId;
        ChatMessage lastMessage = this.lastMessage;
        int lastMessageHash = ((userListHash + (int) (lastMessageId ^ (lastMessageId >>> 32))) * 31 + (lastMessage != null ? lastMessage.hashCode() : 0)) * 31;
        long unreadTotal = this.unreadTotal;
        ChatLockInfo lockInfo = this.lockInfo;
        return (lastMessageHash + (int) (unreadTotal ^ (unreadTotal >>> 32))) * 31 + (lockInfo != null ? lockInfo.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatInfo(chatId=");
        builder.append(this.chatId);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", user=");
        builder.append(this.user);
        builder.append(", userList=");
        builder.append(this.userList);
        builder.append(", lastMessageId=");
        builder.append(this.lastMessageId);
        builder.append(", lastMessage=");
        builder.append(this.lastMessage);
        builder.append(", unreadTotal=");
        builder.append(this.unreadTotal);
        builder.append(", lockInfo=");
        builder.append(this.lockInfo);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.chatId);
        parcel.writeInt(this.type);
        // A nested Parcelable is written inline after a 1 flag, or as a lone 0 flag when null. The
        // reader uses that flag to decide whether to call the nested creator.
        if (this.user != null) {
            parcel.writeInt(1);
            this.user.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // presence flag, then the size and each element
        if (this.userList != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.userList.size());
            // Elements carry no flag of their own, and the reader rebuilds exactly as many entries
            // as the size written just before them.
            for (UserInfo userInfo : this.userList) {
                userInfo.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeLong(this.lastMessageId);
        if (this.lastMessage != null) {
            parcel.writeInt(1);
            this.lastMessage.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeLong(this.unreadTotal);
        if (this.lockInfo != null) {
            parcel.writeInt(1);
            this.lockInfo.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ChatInfoCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            long chatId = parcel.readLong();
            int type = parcel.readInt();
            // Reads the presence flag first. Only then does it call the nested creator, which
            // consumes that object's fields from the same position in the stream.
            UserInfo user = parcel.readInt() != 0 ? (UserInfo) UserInfo.CREATOR.createFromParcel(parcel) : null;
            ArrayList<UserInfo> userList;
            if (parcel.readInt() != 0) {
                // This count sizes the list and drives the loop. A count of 0 gives an empty,
                // non-null list, unlike a 0 flag, which gives null.
                int count = parcel.readInt();
                userList = new ArrayList<>(count);
                // Counts down to zero, reading one UserInfo per step, so the list keeps the
                // written order.
                for (; count != 0; count--) {
                    userList.add((UserInfo) UserInfo.CREATOR.createFromParcel(parcel));
                }
            } else {
                userList = null;
            }
            long lastMessageId = parcel.readLong();
            ChatMessage lastMessage = parcel.readInt() != 0 ? (ChatMessage) ChatMessage.CREATOR.createFromParcel(parcel) : null;
            long unreadTotal = parcel.readLong();
            ChatLockInfo lockInfo = parcel.readInt() != 0 ? (ChatLockInfo) ChatLockInfo.CREATOR.createFromParcel(parcel) : null;
            return new ChatInfo(chatId, type, user, userList, lastMessageId, lastMessage, unreadTotal, lockInfo);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ChatInfo[size];
        }
    }
}
