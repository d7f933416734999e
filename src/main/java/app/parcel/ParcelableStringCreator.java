/*
 * Rebuilds ParcelableString objects for Android's Parcelable mechanism: createFromParcel calls the
 * Parcel constructor, and newArray returns an array typed as ParcelableString.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringCreator implements Parcelable.Creator {

    public ParcelableStringCreator() {
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableString[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new app.parcel.ParcelableString(parcel);
    }

}
