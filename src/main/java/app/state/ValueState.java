/*
 * Holds a selection mode, an index, id and name arrays and a checked flag, but parcels only the
 * two arrays and the flag.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

public class ValueState implements Parcelable {

    /**
     * mode and selectedIndex are not written, so after restore mode is back to its initializer 2
     * and selectedIndex is 0.
     */
    public int mode = 2;
    public int selectedIndex;
    public int[] ids;
    public String[] names;
    public boolean checked;

    /**
     * Конструктор по умолчанию.
     */
    public ValueState() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(ids);
        // A null names array comes back as null through createStringArray, and ids behaves the
        // same way as an int array.
        dest.writeStringArray(names);
        dest.writeByte(checked ? (byte) 1 : 0);
    }
    public static final Creator<ValueState> CREATOR = new Creator<ValueState>() {

        public ValueState createFromParcel(Parcel in) {
            return new ValueState(in);
        }

        public ValueState[] newArray(int size) {
            return new ValueState[size];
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
    public ValueState(Parcel in) {
        ids = in.createIntArray();
        names = in.createStringArray();
        checked = in.readByte() != 0;
    }

}
