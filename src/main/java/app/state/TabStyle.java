/*
 * Holds tab appearance settings and writes eight of its nine fields to a Parcel, reading them back
 * in the same order.
 */
package app.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import app.style.defaults.StyleDefaults;

public class TabStyle implements Parcelable {

    public String tabTitle;
    /**
     * indicatorColors is not parcelled, so a restored instance keeps this initializer and points
     * to the shared StyleDefaults array, whatever was set before writing.
     */
    public int[] indicatorColors = StyleDefaults.TAB_INDICATOR_COLORS;
    public int indicatorHeight;
    public int tabPadding = 0;
    public int tabColor = 16;
    public int tabWidth = Color.BLACK;
    public int tabGravity = Gravity.CENTER;
    public int tabMode = 0;
    public int tabPosition;
    /**
     * Конструктор по умолчанию.
     */
    public TabStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabTitle);
        // indicatorHeight comes after tabWidth here, though it is declared before tabPadding; the
        // constructor reads it at the same position.
        dest.writeInt(tabPadding);
        dest.writeInt(tabColor);
        dest.writeInt(tabWidth);
        dest.writeInt(indicatorHeight);
        dest.writeInt(tabGravity);
        dest.writeInt(tabMode);
        dest.writeInt(tabPosition);
    }
    public static final Creator<TabStyle> CREATOR = new Creator<TabStyle>() {

        public TabStyle createFromParcel(Parcel in) {
            return new TabStyle(in);
        }

        public TabStyle[] newArray(int size) {
            return new TabStyle[size];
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
    public TabStyle(Parcel in) {
        // tabTitle may be null; readString returns null when null was written.
        tabTitle = in.readString();
        tabPadding = in.readInt();
        tabColor = in.readInt();
        tabWidth = in.readInt();
        indicatorHeight = in.readInt();
        tabGravity = in.readInt();
        tabMode = in.readInt();
        tabPosition = in.readInt();
    }

}
