/*
 * Gson-mapped album picture that can also travel in a Parcel; writeToParcel and createFromParcel
 * must keep the same field order (id, url, originUrl), all three as nullable strings.
 */
package app.api.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One picture of a user's album: its id, the display-size url and the original. */
data class AlbumPhoto(
    @SerializedName("id") @JvmField val id: String?,
    @SerializedName("url") @JvmField val url: String?,
    @SerializedName("origin_url") @JvmField val originUrl: String?,
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This order is the contract createFromParcel reads back; reordering either side silently
     * swaps the three urls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(originUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumPhoto> {
            override fun createFromParcel(parcel: Parcel): AlbumPhoto =
                AlbumPhoto(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<AlbumPhoto?> = arrayOfNulls(size)
        }
    }
}
