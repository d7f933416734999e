/*
 * Holds drawing and layout options and copies all seventeen fields to and from a Parcel, with the
 * booleans stored as single bytes.
 */
package app.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

public class DrawStyle implements Parcelable {

    public int gravity = Gravity.CENTER;
    public boolean enabled = true;
    public boolean visible = true;
    public float alpha = 1.0f;
    public float scale = 0.9f;
    /**
     * paddings has no default and stays null until it is set; a null array comes back from the
     * parcel as null.
     */
    public int[] paddings;
    public int leftMargin;
    public int rightMargin;
    public boolean expanded = true;
    public int fillColor = 0xfff8f8f8;
    public int radius;
    public int columns = 7;
    public int strokeColor = Color.WHITE;
    public int borderColor = 0xffeaeaea;
    public float elevation;
    public int maxLines;
    public int minLines;
    /**
     * Конструктор по умолчанию.
     */
    public DrawStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gravity);
        // true is stored as byte 1 and false as 0; the constructor treats any nonzero byte as
        // true.
        dest.writeByte(enabled ? (byte) 1 : 0);
        dest.writeByte(visible ? (byte) 1 : 0);
        dest.writeFloat(alpha);
        dest.writeFloat(scale);
        dest.writeIntArray(paddings);
        dest.writeInt(leftMargin);
        dest.writeInt(rightMargin);
        dest.writeByte(expanded ? (byte) 1 : 0);
        dest.writeInt(fillColor);
        // columns is written before radius even though radius is declared first. The reader
        // follows this order, so both sides must change together.
        dest.writeInt(columns);
        dest.writeInt(radius);
        dest.writeInt(strokeColor);
        dest.writeInt(borderColor);
        dest.writeFloat(elevation);
        dest.writeInt(maxLines);
        dest.writeInt(minLines);
    }
    public static final Creator<DrawStyle> CREATOR = new Creator<DrawStyle>() {

        public DrawStyle createFromParcel(Parcel in) {
            return new DrawStyle(in);
        }

        public DrawStyle[] newArray(int size) {
            return new DrawStyle[size];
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
    public DrawStyle(Parcel in) {
        gravity = in.readInt();
        // Each boolean read takes exactly the one byte that was written, which keeps the float
        // alpha that follows aligned.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
        alpha = in.readFloat();
        scale = in.readFloat();
        paddings = in.createIntArray();
        leftMargin = in.readInt();
        rightMargin = in.readInt();
        expanded = in.readByte() != 0;
        fillColor = in.readInt();
        columns = in.readInt();
        radius = in.readInt();
        strokeColor = in.readInt();
        borderColor = in.readInt();
        // elevation is read with readFloat to match writeFloat; reading it as an int would
        // reinterpret its bits.
        elevation = in.readFloat();
        maxLines = in.readInt();
        minLines = in.readInt();
    }

}
