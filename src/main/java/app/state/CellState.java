/*
 * Describes a grid cell's position, span sizes, colour, offset and size, but only four of these
 * fields go through a Parcel.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Класс, представляющий состояние ячейки.
 */
public class CellState implements Parcelable {

    public int color = 353;
    /**
     * offset, width and height are not parcelled. After restore, offset is back to its -1
     * initializer and width and height are 0.
     */
    public int offset = -1;
    public int rowIndex;
    public int columnIndex;
    public int[] spanSizes;
    public int width;
    public int height;

    /**
     * Конструктор по умолчанию.
     */
    public CellState() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is rowIndex, columnIndex, spanSizes, color, which differs from the
        // declaration order; the constructor reads them in this same order.
        dest.writeInt(rowIndex);
        dest.writeInt(columnIndex);
        dest.writeIntArray(spanSizes);
        dest.writeInt(color);
    }
    public static final Creator<CellState> CREATOR = new Creator<CellState>() {

        public CellState createFromParcel(Parcel in) {
            return new CellState(in);
        }

        public CellState[] newArray(int size) {
            return new CellState[size];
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
    public CellState(Parcel in) {
        rowIndex = in.readInt();
        columnIndex = in.readInt();
        spanSizes = in.createIntArray();
        color = in.readInt();
    }

}
