/*
 * Wraps one string so it can travel in a Parcel; writeToParcel writes it and the Parcel
 * constructor reads it back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableString implements Parcelable {
    public final String value;

    public ParcelableString(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.value);
    }

    public ParcelableString(Parcel parcel) {
        this.value = parcel.readString();
    }

    public String getMessage() {
        return this.value;
    }

    public ParcelableString() {
        this((String) null);
    }
    /**
     * Android looks up this static field by the name CREATOR when reading the class back from a
     * Parcel.
     */
    public static final ParcelableStringCreator CREATOR = new ParcelableStringCreator();
}
