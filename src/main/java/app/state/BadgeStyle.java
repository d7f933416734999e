/*
 * Holds badge appearance settings and writes all eight fields to a Parcel, then reads them back in
 * one fixed order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import app.style.defaults.StyleDefaults;

public class BadgeStyle implements Parcelable {

    /**
     * Starts as a reference to the shared StyleDefaults array; a restored instance gets a fresh
     * array from the parcel instead.
     */
    public int[] badgeColors = StyleDefaults.BADGE_COLORS;
    public String badgeText = "";
    public int badgeCount;
    public int badgeSize = 105;
    public int badgeBackground = 0xff8f8f8f;
    public int badgeOffset = 16;
    public int badgeGravity = Gravity.CENTER;
    public int badgeVisible = View.VISIBLE;
    /**
     * Конструктор по умолчанию.
     */
    public BadgeStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(badgeColors);
        dest.writeString(badgeText);
        // badgeSize is written before badgeCount, unlike the declaration order. The constructor
        // reads them in this same order, and swapping only one side would exchange their values.
        dest.writeInt(badgeSize);
        dest.writeInt(badgeCount);
        dest.writeInt(badgeBackground);
        dest.writeInt(badgeOffset);
        dest.writeInt(badgeGravity);
        dest.writeInt(badgeVisible);
    }
    public static final Creator<BadgeStyle> CREATOR = new Creator<BadgeStyle>() {

        public BadgeStyle createFromParcel(Parcel in) {
            return new BadgeStyle(in);
        }

        public BadgeStyle[] newArray(int size) {
            return new BadgeStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Конструктор для восстановления состояния из пакета.
     *
     * @param in пакет
     */
    public BadgeStyle(Parcel in) {
        badgeColors = in.createIntArray();
        // readString returns null when null was written, so badgeText can be null after restore
        // even though it starts as an empty string.
        badgeText = in.readString();
        badgeSize = in.readInt();
        badgeCount = in.readInt();
        badgeBackground = in.readInt();
        badgeOffset = in.readInt();
        badgeGravity = in.readInt();
        badgeVisible = in.readInt();
    }

}
