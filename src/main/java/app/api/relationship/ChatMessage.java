/*
 * Identifies a chat message by chat id, message id and sender id, plus the UserInfo attached to
 * it, all mapped by Gson. Unlike the other nested objects here, the user is parceled inline with
 * no presence flag. The nested creator always reads one UserInfo between the chat id and the
 * message id. ChatInfo writes an instance of this class after its own flag for lastMessage.
 */
package app.api.relationship;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.user.UserInfo;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChatMessageCreator();

    @SerializedName("chat_id")
    public final long chatId;

    @SerializedName("message_id")
    public final long messageId;

    @SerializedName("sender_id")
    public final long senderId;

    @SerializedName("user")
    public final UserInfo user;

    /**
     * The constructor order is chat id, user, message id, sender id, which is also the parcel
     * order.
     */
    public ChatMessage(long chatId, UserInfo user, long messageId, long senderId) {
        this.chatId = chatId;
        this.user = user;
        this.messageId = messageId;
        this.senderId = senderId;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChatMessage) {
                ChatMessage chatMessage = (ChatMessage) o;
                // Ids compare by value and the user by null-safe equals. The check stops at the
                // first mismatch.
                if (!(this.chatId == chatMessage.chatId) || !Intrinsics.areEqual(this.user, chatMessage.user) || !(this.messageId == chatMessage.messageId) || !(this.senderId == chatMessage.senderId)) {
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
        long messageId = this.messageId;
        long senderId = this.senderId;
        UserInfo user = this.user;
        return (((((((int) (chatId ^ (chatId >>> 32))) * 31) + (user != null ? user.hashCode() : 0)) * 31) + ((int) (messageId ^ (messageId >>> 32)))) * 31) + ((int) (senderId ^ (senderId >>> 32)));
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatMessage(chatId=");
        builder.append(this.chatId);
        builder.append(", user=");
        builder.append(this.user);
        builder.append(", messageId=");
        builder.append(this.messageId);
        builder.append(", senderId=");
        builder.append(this.senderId);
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
        // Writes the user's fields straight after the chat id with no flag. The reader depends on
        // this position to start the UserInfo creator.
        this.user.writeToParcel(parcel, 0);
        parcel.writeLong(this.messageId);
        parcel.writeLong(this.senderId);
    }

    public static final class ChatMessageCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // The UserInfo creator must consume exactly what UserInfo.writeToParcel wrote;
            // otherwise the two longs that follow would be read from the wrong offset.
            return new ChatMessage(parcel.readLong(), (UserInfo) UserInfo.CREATOR.createFromParcel(parcel), parcel.readLong(),
                    parcel.readLong());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new ChatMessage[size];
        }
    }
}
