/*
 * Wraps an optional list of NoticeGroup items that Gson fills from the JSON key list, and lets the
 * wrapper pass through an Android Parcel. writeToParcel writes a presence flag, then the size,
 * then each item through NoticeGroup's writeToParcel. Creator.createFromParcel reverses this using
 * NoticeGroup.CREATOR. A null list and an empty list stay distinct across the parcel.
 */
package app.api.user;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoticeGroupResp implements Parcelable {
    @SerializedName("list")
    public final List<NoticeGroup> noticeGroup;
    public static final Parcelable.Creator CREATOR = new Creator();

    /**
     * Builds an instance with no list, which parcels as a lone 0 and hashes to 0.
     */
    public NoticeGroupResp() {
        this(null);
    }

    /**
     * The list is stored by reference and may be null; no null check is made here.
     */
    public NoticeGroupResp(List<NoticeGroup> list) {
        this.noticeGroup = list;
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(android.os.Parcel parcel) {
            ArrayList<NoticeGroup> list = null;
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                throw null;
            }
            // a leading flag tells whether the list is present
            if (parcel.readInt() != 0) {
                // Example: for a written sequence of 1, 3 and then three groups, this reads 3 and
                // the loop decodes three NoticeGroup objects. A count of 0 yields an empty
                // ArrayList, not null.
                int childCount = parcel.readInt();
                list = new ArrayList<>(childCount);
                while (childCount != 0) {
                    list.add((NoticeGroup) NoticeGroup.CREATOR.createFromParcel(parcel));
                    --childCount;
                }
            }
            // The rebuilt list is always an ArrayList, whatever List type was originally written.
            return new NoticeGroupResp(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new NoticeGroupResp[size];
        }
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            throw null;
        }
        List<NoticeGroup> list = this.noticeGroup;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<NoticeGroup> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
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
                if (!(object instanceof NoticeGroupResp)) break mismatch;
                NoticeGroupResp noticeGroupResp = (NoticeGroupResp)object;
                if (!Intrinsics.areEqual(this.noticeGroup, noticeGroupResp.noticeGroup)) break mismatch;
            }
            result = true;
            return result;
        }
        result = false;
        return result;
    }

    @Override
    public int hashCode() {
        List list = this.noticeGroup;
        int result = 0;
        if (list != null) {
            result = list.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("NoticeGroupResp(noticeGroup=").append(this.noticeGroup).append(")").toString();
    }
}
