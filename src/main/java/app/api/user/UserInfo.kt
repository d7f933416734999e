/*
 * A user row from the list APIs, mapped by Gson and passed between screens as a Parcelable.
 * Booleans travel through the Parcel as ints, and writeToParcel and CREATOR must list all eleven
 * fields in the same order.
 */
package app.api.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A user as the relationship, nearby and profile APIs list them. */
data class UserInfo(
    @SerializedName("user_id") @JvmField val userId: Long,
    @SerializedName("nickname") @JvmField val nickname: String?,
    @SerializedName("avatar_url") @JvmField val avatarUrl: String?,
    @SerializedName("sex") @JvmField val sex: Int,
    @SerializedName("age") @JvmField val age: Int,
    @SerializedName("online") @JvmField val online: Boolean,
    @SerializedName("height") @JvmField val height: String? = null,
    @SerializedName("is_friend") @JvmField val isFriend: Boolean = false,
    @SerializedName("is_like") @JvmField val isLike: Boolean = false,
    @SerializedName("is_vip") @JvmField val vip: Boolean = false,
    @SerializedName("is_say_hi") @JvmField val seen: Boolean = false,
) : Parcelable {

    /**
     * Only sex value 2 counts as female; any other value, 0 and 1 included, returns false.
     */
    fun isFemale(): Boolean = sex == 2

    fun isVip(): Boolean = vip

    /**
     * Reads the is_say_hi flag, which is kept in the field named seen.
     */
    fun isGreeted(): Boolean = seen

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatarUrl)
        parcel.writeInt(sex)
        parcel.writeInt(age)
        // Booleans are written as 1 or 0; the reader turns any nonzero int back into true.
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeString(height)
        parcel.writeInt(if (isFriend) 1 else 0)
        parcel.writeInt(if (isLike) 1 else 0)
        parcel.writeInt(if (vip) 1 else 0)
        parcel.writeInt(if (seen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            // Reads in exactly the write order: a long, two strings, two ints, one flag, a string,
            // then four flags.
            override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(
                parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
