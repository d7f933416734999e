/*
 * Empty parcelable for the strategy block: it writes nothing to a Parcel and reads nothing back,
 * so every round trip yields a fresh empty Strategy. Equality treats all instances as equal, which
 * matches the constant hashCode of 0 and the fixed toString.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

/** The strategy block of profile/info; the app reads none of its fields. */
public final class Strategy implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StrategyCreator();

    public static final class StrategyCreator implements Creator<Strategy> {
        @Override
        public final Strategy createFromParcel(Parcel parcel) {
            // Reads no bytes, matching writeToParcel, which writes none.
            return new Strategy();
        }

        @Override
        public final Strategy[] newArray(int i) {
            return new Strategy[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Strategy;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "Strategy()";
    }
}
