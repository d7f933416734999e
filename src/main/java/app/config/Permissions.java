/*
 * Carries the three parts of the permissions config as final fields, each mapped to its JSON key
 * by SerializedName, and moves them between Android components as a Parcel. writeToParcel and
 * PermissionsCreator.createFromParcel must stay in step: each part may be null, so it is written
 * as an int flag (1 present, 0 null) followed by that part's own data, and the creator reads flags
 * and parts in the same order. Source nests its own creator and writes one int. equals, hashCode
 * and toString work on field values, so separately parsed copies with the same values are equal.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/** The permissions block of config/global: what adding a friend and calling cost. */
public final class Permissions implements Parcelable {
  /**
   * Android finds this static field by the name CREATOR when unparceling; it is raw-typed, so
   * results from it are cast where they are used, as in PermissionsCreator.
   */
  public static final Parcelable.Creator CREATOR = new PermissionsCreator();

  @SerializedName("add_friend_cost")
  public final CallConfig addFriendCost;

  @SerializedName("call_config")
  public final CallConfig callConfig;

  @SerializedName("source")
  public final Source source;

  /**
   * Nothing is checked here; any of the three parts may be null, which the parcel flags, equals
   * and hashCode all allow for.
   */
  public Permissions(CallConfig addFriendCost, CallConfig callConfig, Source source) {
    this.addFriendCost = addFriendCost;
    this.callConfig = callConfig;
    this.source = source;
  }

  /** The chat-type threshold under which an incoming call is only prepared, not answered. */
  public static final class Source implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SourceCreator();

    @SerializedName("threshold")
    public final int threshold;

    public Source(int threshold) {
      this.threshold = threshold;
    }

    public static final class SourceCreator implements Creator<Source> {
      @Override
      public final Source createFromParcel(Parcel in) {
        // Reads back the one int that writeToParcel writes, so a Source never has a presence flag
        // of its own; Permissions writes that flag around it.
        int threshold = in.readInt();
        return new Source(threshold);
      }

      @Override
      public final Source[] newArray(int size) {
        return new Source[size];
      }
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(threshold);
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Source)) {
        return false;
      }
      Source that = (Source) other;
      return threshold == that.threshold;
    }

    @Override
    public int hashCode() {
      // Since the running value starts at 0, a Source's hash is just its threshold: threshold 5
      // gives 0 * 31 + 5 = 5.
      int result = 0;
      result = result * 31 + (threshold);
      return result;
    }

    @Override
    public String toString() {
      return new StringBuilder("Source(").append("threshold=").append(threshold).append(")").toString();
    }
  }

  public static final class PermissionsCreator implements Creator<Permissions> {
    @Override
    public final Permissions createFromParcel(Parcel in) {
      // Each part starts with its presence flag, and a nonzero flag means that part's fields
      // follow and are read by its own creator. These three reads must keep the order
      // writeToParcel uses, or later parts are read from the wrong position.
      CallConfig addFriendCost = in.readInt() != 0 ? (CallConfig) CallConfig.CREATOR.createFromParcel(in) : null;
      CallConfig callConfig = in.readInt() != 0 ? (CallConfig) CallConfig.CREATOR.createFromParcel(in) : null;
      Source source = in.readInt() != 0 ? (Source) Source.CREATOR.createFromParcel(in) : null;
      return new Permissions(addFriendCost, callConfig, source);
    }

    @Override
    public final Permissions[] newArray(int size) {
      return new Permissions[size];
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Writes 0 for a null part, else 1 and then the part itself; nested parts get 0 as flags
    // instead of the caller's flags.
    if (addFriendCost == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      addFriendCost.writeToParcel(parcel, 0);
    }
    if (callConfig == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      callConfig.writeToParcel(parcel, 0);
    }
    if (source == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      source.writeToParcel(parcel, 0);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Permissions)) {
      return false;
    }
    Permissions that = (Permissions) other;
    // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a part missing
    // on both sides still matches.
    return Intrinsics.areEqual(addFriendCost, that.addFriendCost)
        && Intrinsics.areEqual(callConfig, that.callConfig)
        && Intrinsics.areEqual(source, that.source);
  }

  @Override
  public int hashCode() {
    int result = 0;
    // A null part adds 0. With both CallConfig parts null and a Source of threshold 5, the result
    // is ((0 * 31 + 0) * 31 + 0) * 31 + 5 = 5.
    result = result * 31 + (addFriendCost != null ? addFriendCost.hashCode() : 0);
    result = result * 31 + (callConfig != null ? callConfig.hashCode() : 0);
    result = result * 31 + (source != null ? source.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("Permissions(").append("addFriendCost=").append(addFriendCost).append(", callConfig=").append(callConfig).append(", source=").append(source).append(")").toString();
  }
}
