/*
 * Parcelable, Gson-mapped configuration that aggregates shop, permissions, official info, extra
 * info, server time, announcements and notification settings. writeToParcel and the nested creator
 * share one layout: shop, then three presence-flagged optional objects, then serverTime,
 * announcements and notifyConf. Any change to one side must be mirrored on the other. equals,
 * hashCode and toString use those seven values. The mutable remoteConfig and upgradeInfo fields
 * are left out of parceling, equals, hashCode and toString.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig implements Parcelable {

  @SerializedName("shop")
  public final PaymentResponse shop;

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Written with no presence flag, so shop must be non-null here; the reader always parses it
    // first.
    shop.writeToParcel(parcel, 0);
    Permissions permissionsValue = permissions;
    // Each optional object is preceded by 1 when present and 0 when null; the reader checks for a
    // nonzero int before parsing the object.
    if (permissionsValue != null) {
      parcel.writeInt(1);
      permissionsValue.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    OfficialInfo officialValue = official;
    if (officialValue != null) {
      parcel.writeInt(1);
      officialValue.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    ChatRepository extraInfoValue = extraInfo;
    if (extraInfoValue != null) {
      parcel.writeInt(1);
      extraInfoValue.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }

    // serverTime sits between the optional block and announcements; moving it would misalign every
    // later read.
    parcel.writeInt(serverTime);
    // Like shop, announcements and notifyConf have no presence flag and are read unconditionally.
    announcements.writeToParcel(parcel, 0);
    notifyConf.writeToParcel(parcel, 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("AppConfig(shop=").append(shop).append(", permissions=")
        .append(permissions).append(", official=").append(official).append(", extraInfo=")
        .append(extraInfo).append(", serverTime=").append(serverTime)
        .append(", announcements=").append(announcements).append(", notifyConf=").append(notifyConf)
        .append(")").toString();
  }

  @Override
  public int hashCode() {
    PaymentResponse shopValue = shop;
    int hash = shopValue != null ? shopValue.hashCode() : 0;
    Permissions permissionsValue = permissions;
    int next = (permissionsValue != null ? permissionsValue.hashCode() : 0) + hash * 31;
    OfficialInfo officialValue = official;
    hash = (officialValue != null ? officialValue.hashCode() : 0) + next * 31;
    ChatRepository extraInfoValue = extraInfo;
    next = extraInfoValue != null ? extraInfoValue.hashCode() : 0;
    // The net effect is the usual 31-fold over fields in declaration order. For example, with all
    // objects null and serverTime 5, this gives 5 here and (5*31)*31 = 4805 at the return.
    next = (hash * 31 + next) * 31 + serverTime;
    Announcements announcementsValue = announcements;
    hash = announcementsValue != null ? announcementsValue.hashCode() : 0;
    NotifyConf notifyConfValue = notifyConf;
    return (hash + next * 31) * 31 + (notifyConfValue != null ? notifyConfValue.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AppConfig) {
        AppConfig config = (AppConfig) other;
        // Comparison stops at the first differing field. Two configs with all object fields null
        // and equal serverTime are equal.
        if (Intrinsics.areEqual(shop, config.shop) && Intrinsics.areEqual(permissions, config.permissions)
            && Intrinsics.areEqual(official, config.official) && Intrinsics.areEqual(extraInfo, config.extraInfo)
            && serverTime == config.serverTime && Intrinsics.areEqual(announcements, config.announcements)
            && Intrinsics.areEqual(notifyConf, config.notifyConf)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public AppConfig(PaymentResponse shop, Permissions permissions, OfficialInfo official,
      ChatRepository extraInfo, int serverTime, Announcements announcements,
      NotifyConf notifyConf) {
    this.shop = shop;
    this.permissions = permissions;
    this.official = official;
    this.extraInfo = extraInfo;
    this.serverTime = serverTime;
    this.announcements = announcements;
    this.notifyConf = notifyConf;
  }

  @SerializedName("permissions")
  public final Permissions permissions;
  @SerializedName("official")
  public final OfficialInfo official;
  @SerializedName("extra_info")
  public final ChatRepository extraInfo;

  /**
   * A plain int, so it joins the hash directly without a null check.
   */
  @SerializedName("systime")
  public final int serverTime;
  @SerializedName("announcement")
  public final Announcements announcements;
  @SerializedName("notify_config")
  public final NotifyConf notifyConf;
  @SerializedName("remote_config")
  public RemoteConfig remoteConfig;
  @SerializedName("upgrade_info")
  public AppConfig2.UpgradeInfo upgradeInfo;

  public static final Parcelable.Creator CREATOR = new AppConfig.AppConfigCreator();

  public static final class AppConfigCreator implements Creator {
    @Override
    public AppConfig createFromParcel(Parcel in) {
      // Starts null and is replaced only when the presence flag read below is nonzero.
      Permissions permissions = null;
      PaymentResponse shop = (PaymentResponse) PaymentResponse.CREATOR.createFromParcel(in);
      if (in.readInt() != 0) {
        permissions = (Permissions) Permissions.CREATOR.createFromParcel(in);
      }

      OfficialInfo official;
      if (in.readInt() != 0) {
        official = (OfficialInfo) OfficialInfo.CREATOR.createFromParcel(in);
      } else {
        official = null;
      }

      ChatRepository extraInfo;
      if (in.readInt() != 0) {
        extraInfo = (ChatRepository) ChatRepository.CREATOR.createFromParcel(in);
      } else {
        extraInfo = null;
      }

      // Read after the three flagged objects, matching the write order.
      int serverTime = in.readInt();
      Announcements announcements = (Announcements) Announcements.CREATOR.createFromParcel(in);
      NotifyConf notifyConf = (NotifyConf) NotifyConf.CREATOR.createFromParcel(in);

      return new AppConfig(shop, permissions, official, extraInfo, serverTime, announcements, notifyConf);
    }

    @Override
    public AppConfig[] newArray(int size) {
      return new AppConfig[size];
    }
  }
}
