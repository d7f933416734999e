/*
 * Holds the current user's profile response. Gson fills the fields from the JSON keys given in
 * @SerializedName, and the class implements Android Parcelable so an instance can pass through a
 * Parcel. writeToParcel lays out twelve fields in one fixed order, writing nested objects through
 * their own writeToParcel. Creator.createFromParcel reads them back in that same order and
 * rebuilds the object through the constructor. The constructor rejects a null userInfo, props,
 * strategy or registerStepType, but accepts a null photoList, and a presence flag in the parcel
 * keeps that distinction. equals, hashCode and toString use the same twelve fields.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class CurrentUserInfoRichResp implements Parcelable {
    @SerializedName("user_info")
    public final app.api.user.UserInfoRich userInfo;
    @SerializedName("photo_list")
    public final java.util.List<app.api.user.AlbumPhoto> photoList;
    @SerializedName("like_num")
    public final int likeNum;
    @SerializedName("like_me_num")
    public final int likeMeNum;
    @SerializedName("friend_num")
    public final int friendNum;
    @SerializedName("props")
    public final app.api.user.UserProps props;
    @SerializedName("is_bind_phone")
    public final boolean isBindPhone;
    @SerializedName("is_bind_facebook")
    public final boolean isBindFacebook;
    @SerializedName("active_status")
    public final int activeStatus;
    @SerializedName("strategy")
    public final app.api.user.Strategy strategy;
    @SerializedName("register_step_type")
    public final String registerStepType;
    @SerializedName("register_step_status")
    public final int registerStepStatus;
    /**
     * isBindZalo and flag are not constructor parameters, so a constructed instance starts with
     * both false. writeToParcel does not write them, and equals, hashCode and toString ignore
     * them. A parcel round trip therefore brings them back as false whatever they held before.
     */
    @SerializedName("is_bind_zalo")
    public boolean isBindZalo;
    @SerializedName("flag")
    public boolean flag;
    /**
     * Android finds the unparceling factory through a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            java.util.List photoList = null;
            // Intrinsics.checkNotNullParameter throws for a null argument and reports it as "in",
            // so the throw on the next line is not reached.
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            app.api.user.UserInfoRich userInfo = (app.api.user.UserInfoRich) app.api.user.UserInfoRich.CREATOR.createFromParcel(parcel);
            // a leading flag tells whether the photo list is present
            if (parcel.readInt() != 0) {
                // Example: a written list of two photos appears as 1, 2, photo, photo. The 1 has
                // been read, this reads the count 2, and the loop calls AlbumPhoto's creator
                // twice. A written empty list (1, 0) reads back as an empty ArrayList, while a
                // lone 0 leaves photoList null.
                int childCount = parcel.readInt();
                photoList = new ArrayList(childCount);
                while (childCount != 0) {
                    photoList.add((app.api.user.AlbumPhoto) app.api.user.AlbumPhoto.CREATOR.createFromParcel(parcel));
                    childCount--;
                }
            }
            int likeNum = parcel.readInt();
            int likeMeNum = parcel.readInt();
            int friendNum = parcel.readInt();
            app.api.user.UserProps props = (app.api.user.UserProps) app.api.user.UserProps.CREATOR.createFromParcel(parcel);
            // Booleans travel as ints, and any non-zero value reads as true.
            boolean isBindPhone = parcel.readInt() != 0;
            boolean isBindFacebook = parcel.readInt() != 0;
            int activeStatus = parcel.readInt();
            app.api.user.Strategy strategy = (app.api.user.Strategy) app.api.user.Strategy.CREATOR.createFromParcel(parcel);
            // If this reads back null, the constructor throws, because registerStepType must be
            // non-null.
            String registerStepType = parcel.readString();
            int registerStepStatus = parcel.readInt();
            return new CurrentUserInfoRichResp(userInfo, photoList, likeNum, likeMeNum, friendNum, props, isBindPhone, isBindFacebook, activeStatus, strategy, registerStepType, registerStepStatus);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CurrentUserInfoRichResp[size];
        }
    }

    /**
     * All four non-null checks run before any field is assigned, so a failed check never leaves a
     * half-filled object. photoList is kept by reference, so later changes to the caller's list
     * show through this object.
     */
    public CurrentUserInfoRichResp(app.api.user.UserInfoRich userInfo, java.util.List<app.api.user.AlbumPhoto> photoList, int likeNum, int likeMeNum, int friendNum, app.api.user.UserProps props, boolean isBindPhone, boolean isBindFacebook, int activeStatus, app.api.user.Strategy strategy, String registerStepType, int registerStepStatus) {
        if (userInfo == null) {
            Intrinsics.checkNotNullParameter(userInfo, "userInfo");
            throw null;
        }
        if (props == null) {
            Intrinsics.checkNotNullParameter(props, "props");
            throw null;
        }
        if (strategy == null) {
            Intrinsics.checkNotNullParameter(strategy, "strategy");
            throw null;
        }
        if (registerStepType == null) {
            Intrinsics.checkNotNullParameter(registerStepType, "registerStepType");
            throw null;
        }
        this.userInfo = userInfo;
        this.photoList = photoList;
        this.likeNum = likeNum;
        this.likeMeNum = likeMeNum;
        this.friendNum = friendNum;
        this.props = props;
        this.isBindPhone = isBindPhone;
        this.isBindFacebook = isBindFacebook;
        this.activeStatus = activeStatus;
        this.strategy = strategy;
        this.registerStepType = registerStepType;
        this.registerStepStatus = registerStepStatus;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        this.userInfo.writeToParcel(parcel, 0);
        // Writes 1, the size and then each photo, or a lone 0 for a null list. This is the shape
        // createFromParcel expects.
        java.util.List<AlbumPhoto> list = this.photoList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<AlbumPhoto> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeInt(this.likeNum);
        parcel.writeInt(this.likeMeNum);
        parcel.writeInt(this.friendNum);
        this.props.writeToParcel(parcel, 0);
        // Writes true as 1 and false as 0, matching the non-zero test on the read side.
        parcel.writeInt(this.isBindPhone ? 1 : 0);
        parcel.writeInt(this.isBindFacebook ? 1 : 0);
        parcel.writeInt(this.activeStatus);
        this.strategy.writeToParcel(parcel, 0);
        parcel.writeString(this.registerStepType);
        parcel.writeInt(this.registerStepStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        mismatch : {
            match : {
                if (this == object) break match;
                if (!(object instanceof CurrentUserInfoRichResp)) break mismatch;
                CurrentUserInfoRichResp currentUserInfoRichResp = (CurrentUserInfoRichResp)object;
                if (!Intrinsics.areEqual(this.userInfo, currentUserInfoRichResp.userInfo) || !Intrinsics.areEqual(this.photoList, currentUserInfoRichResp.photoList) || this.likeNum != currentUserInfoRichResp.likeNum || this.likeMeNum != currentUserInfoRichResp.likeMeNum || this.friendNum != currentUserInfoRichResp.friendNum || !Intrinsics.areEqual(this.props, currentUserInfoRichResp.props) || this.isBindPhone != currentUserInfoRichResp.isBindPhone || this.isBindFacebook != currentUserInfoRichResp.isBindFacebook || this.activeStatus != currentUserInfoRichResp.activeStatus || !Intrinsics.areEqual(this.strategy, currentUserInfoRichResp.strategy) || !Intrinsics.areEqual(this.registerStepType, currentUserInfoRichResp.registerStepType) || this.registerStepStatus != currentUserInfoRichResp.registerStepStatus) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        app.api.user.UserInfoRich userInfo = this.userInfo;
        int result = (userInfo != null ? userInfo.hashCode() : 0) * 31;
        java.util.List<AlbumPhoto> photoList = this.photoList;
        result = ((((result + (photoList != null ? photoList.hashCode() : 0)) * 31 + this.likeNum) * 31 + this.likeMeNum) * 31 + this.friendNum) * 31;
        app.api.user.UserProps userProps = this.props;
        result = (result + (userProps != null ? userProps.hashCode() : 0)) * 31;
        result = (result + (this.isBindPhone ? 1 : 0)) * 31;
        result = ((result + (this.isBindFacebook ? 1 : 0)) * 31 + this.activeStatus) * 31;
        app.api.user.Strategy strategy = this.strategy;
        result = (result + (strategy != null ? strategy.hashCode() : 0)) * 31;
        String registerStepType = this.registerStepType;
        return (result + (registerStepType != null ? registerStepType.hashCode() : 0)) * 31 + this.registerStepStatus;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CurrentUserInfoRichResp(userInfo=");
        stringBuilder.append(this.userInfo);
        stringBuilder.append(", photoList=");
        stringBuilder.append(this.photoList);
        stringBuilder.append(", likeNum=");
        stringBuilder.append(this.likeNum);
        stringBuilder.append(", likeMeNum=");
        stringBuilder.append(this.likeMeNum);
        stringBuilder.append(", friendNum=");
        stringBuilder.append(this.friendNum);
        stringBuilder.append(", props=");
        stringBuilder.append(this.props);
        stringBuilder.append(", isBindPhone=");
        stringBuilder.append(this.isBindPhone);
        stringBuilder.append(", isBindFacebook=");
        stringBuilder.append(this.isBindFacebook);
        stringBuilder.append(", activeStatus=");
        stringBuilder.append(this.activeStatus);
        stringBuilder.append(", strategy=");
        stringBuilder.append(this.strategy);
        stringBuilder.append(", registerStepType=");
        stringBuilder.append(this.registerStepType);
        stringBuilder.append(", registerStepStatus=");
        stringBuilder.append(this.registerStepStatus);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
