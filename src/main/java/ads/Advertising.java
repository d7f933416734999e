/*
 * Holds one ad entry: a serial number, an image URL with height and width, a type and a click URL.
 * Gson fills it from JSON through the SerializedName keys, and it is passed between Android
 * components as a Parcelable. equals, hashCode and toString all cover the same six fields.
 * writeToParcel and the nested creator share one layout: four strings, then two integers that each
 * carry a presence flag. Any change to one side must be made on the other.
 */
package ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Advertising implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances written by
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new AdvertisingCreator();

    @SerializedName("sn")
    public final String serialNumber;

    @SerializedName("image_height")
    public final Integer imageHeight;

    @SerializedName("image_url")
    public final String imageUrl;

    @SerializedName("image_width")
    public final Integer imageWidth;

    @SerializedName("type")
    public final String type;

    @SerializedName("click_url")
    public final String clickUrl;

    public Advertising(String serialNumber, String imageUrl, String clickUrl, String type, Integer imageHeight, Integer imageWidth) {
        this.serialNumber = serialNumber;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.type = type;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    /**
     * The defaults leave every string null but set both dimensions to 0 rather than null. An
     * instance built this way therefore parcels flag 1 and value 0 for each size.
     */
    public Advertising() {
        this.serialNumber = null;
        this.imageUrl = null;
        this.clickUrl = null;
        this.type = null;
        this.imageHeight = 0;
        this.imageWidth = 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Advertising) {
                Advertising advertising = (Advertising) o;
                if (!Intrinsics.areEqual(this.serialNumber, advertising.serialNumber) || !Intrinsics.areEqual(this.imageUrl, advertising.imageUrl) || !Intrinsics.areEqual(this.clickUrl, advertising.clickUrl) || !Intrinsics.areEqual(this.type, advertising.type) || !Intrinsics.areEqual(this.imageHeight, advertising.imageHeight) || !Intrinsics.areEqual(this.imageWidth, advertising.imageWidth)) {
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
        String serialNumber = this.serialNumber;
        int widthHash = 0;
        int serialHash = (serialNumber != null ? serialNumber.hashCode() : 0) * 31;
        String imageUrl = this.imageUrl;
        int imageUrlHash = (serialHash + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String clickUrl = this.clickUrl;
        int clickUrlHash = (imageUrlHash + (clickUrl != null ? clickUrl.hashCode() : 0)) * 31;
        String type = this.type;
        int typeHash = (clickUrlHash + (type != null ? type.hashCode() : 0)) * 31;
        Integer imageHeight = this.imageHeight;
        int heightHash = (typeHash + (imageHeight != null ? imageHeight.hashCode() : 0)) * 31;
        Integer imageWidth = this.imageWidth;
        if (imageWidth != null) {
            widthHash = imageWidth.hashCode();
        }
        return heightHash + widthHash;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("Advertising(sn=");
        builder.append(this.serialNumber);
        builder.append(", adImageUrl=");
        builder.append(this.imageUrl);
        builder.append(", clickUrl=");
        builder.append(this.clickUrl);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", imageHeight=");
        builder.append(this.imageHeight);
        builder.append(", imageWidth=");
        builder.append(this.imageWidth);
        builder.append(")");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings go first, in the order serial number, image URL, click URL, type. A Parcel
        // string can hold null itself, so these need no flag.
        parcel.writeString(this.serialNumber);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.clickUrl);
        parcel.writeString(this.type);
        // nullable values are preceded by a presence flag
        if (this.imageHeight != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.imageHeight.intValue());
        } else {
            parcel.writeInt(0);
        }
        // A null width writes only the 0 flag. The early return stops the non-null path from also
        // writing that trailing 0.
        if (this.imageWidth != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.imageWidth.intValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class AdvertisingCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so each flag is read before its value. A
            // flag of 0 skips the value read and yields null, which matches what the writer
            // emitted.
            return new Advertising(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Advertising[size];
        }
    }
}
