/*
 * Holds menu configuration values and copies all twelve fields to and from a Parcel in a fixed
 * order that differs from the declaration order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.style.defaults.StyleDefaults;

public class MenuStyle implements Parcelable {

    public int menuId = 0;
    /**
     * groupIds and checkableIds start as references to shared StyleDefaults arrays, so element
     * changes made through one default instance are seen by every other instance holding them.
     */
    public int[] groupIds = StyleDefaults.MENU_GROUP_IDS;
    public int[] checkableIds = StyleDefaults.MENU_CHECKABLE_IDS;
    public String menuTitle = "";
    public int order;
    public int checkable;
    public int textColor = 0xff8f8f8f;
    public int textSizeValue = 15;
    public int visibility;
    public int enabledState;
    public int menuElevation = 0;
    public int titleRes;
    /**
     * Конструктор по умолчанию.
     */
    public MenuStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(menuId);
        dest.writeIntArray(groupIds);
        dest.writeIntArray(checkableIds);
        dest.writeInt(order);
        dest.writeInt(checkable);
        // visibility and enabledState are written right after checkable, ahead of menuTitle, and
        // are read back at the same point.
        dest.writeInt(visibility);
        dest.writeInt(enabledState);
        // menuTitle is the only string in the parcel; a null menuTitle is written and read back as
        // null.
        dest.writeString(menuTitle);
        dest.writeInt(titleRes);
        dest.writeInt(textColor);
        dest.writeInt(textSizeValue);
        dest.writeInt(menuElevation);
    }
    public static final Creator<MenuStyle> CREATOR = new Creator<MenuStyle>() {

        public MenuStyle createFromParcel(Parcel in) {
            return new MenuStyle(in);
        }

        public MenuStyle[] newArray(int size) {
            return new MenuStyle[size];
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
    public MenuStyle(Parcel in) {
        menuId = in.readInt();
        groupIds = in.createIntArray();
        checkableIds = in.createIntArray();
        order = in.readInt();
        checkable = in.readInt();
        visibility = in.readInt();
        enabledState = in.readInt();
        // Reading menuTitle here, between enabledState and titleRes, mirrors the write. Moving it
        // would shift titleRes, textColor and every field after them.
        menuTitle = in.readString();
        titleRes = in.readInt();
        textColor = in.readInt();
        textSizeValue = in.readInt();
        menuElevation = in.readInt();
    }

}
