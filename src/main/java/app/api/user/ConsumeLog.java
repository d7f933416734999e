/*
 * Holds one consumption log entry parsed from the JSON keys content, coin, type and time, all kept
 * as nullable strings, and makes it Parcelable. The parcel holds the four strings in declaration
 * order, and ConsumeLogCreator reads them back in that order. The no-argument constructor produces
 * an entry with every field null, and equals, hashCode and toString treat all four fields alike.
 */
package app.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeLog implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ConsumeLogCreator();
    @SerializedName("content")
    public final String content;
    @SerializedName("coin")
    public final String coin;
    @SerializedName("type")
    public final String type;
    @SerializedName("time")
    public final String time;

    public static final class ConsumeLogCreator implements Creator<ConsumeLog> {
        @Override
        public final ConsumeLog createFromParcel(Parcel parcel) {
            // The four reads rely on left-to-right argument evaluation to land in content, coin,
            // type and time; since all four are strings, a reordering would not fail but would
            // silently swap values.
            return new ConsumeLog(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ConsumeLog[] newArray(int i) {
            return new ConsumeLog[i];
        }
    }

    public ConsumeLog() {
        // Passing four nulls here means parcelling this entry writes four null strings, which the
        // creator reads back as nulls.
        this(null, null, null, null);
    }

    public ConsumeLog(String content, String coin, String type, String time) {
        this.content = content;
        this.coin = coin;
        this.type = type;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.content);
        parcel.writeString(this.coin);
        parcel.writeString(this.type);
        parcel.writeString(this.time);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConsumeLog) {
                ConsumeLog consumeLog = (ConsumeLog) obj;
                // Each comparison is null-safe, so two entries built by the no-argument
                // constructor are equal.
                if (Intrinsics.areEqual(this.content, consumeLog.content) && Intrinsics.areEqual(this.coin, consumeLog.coin) && Intrinsics.areEqual(this.type, consumeLog.type) && Intrinsics.areEqual(this.time, consumeLog.time)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.content;
        int i = 0;
        // A null field adds 0 before the next multiply by 31, so the all-null entry hashes to 0,
        // which fits its equality with any other all-null entry.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.coin;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.type;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.time;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ConsumeLog(content=");
        builder.append(this.content);
        builder.append(", coin=");
        builder.append(this.coin);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(")");
        return builder.toString();
    }
}
