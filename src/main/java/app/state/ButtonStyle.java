/*
 * Holds button style settings and sends all eight fields through a Parcel, reading them back in
 * the order they are written.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import app.style.defaults.StyleDefaults;

public class ButtonStyle implements Parcelable {

    /**
     * label has no initializer and may be null; writeString and readString carry null through
     * unchanged.
     */
    public String label;
    /**
     * The default is the StyleDefaults array itself, so element writes through this field reach
     * every instance that still holds the default.
     */
    public int[] tintColors = StyleDefaults.BUTTON_TINT_COLORS;
    public int iconPadding;
    public int cornerRadius = 14;
    public int strokeColor = 0x9f000000;
    public int iconSize;
    public int gravity = Gravity.CENTER;
    public int insetTop = 0;
    /**
     * Конструктор по умолчанию.
     */
    public ButtonStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeIntArray(tintColors);
        dest.writeInt(iconPadding);
        dest.writeInt(cornerRadius);
        dest.writeInt(strokeColor);
        dest.writeInt(iconSize);
        dest.writeInt(gravity);
        dest.writeInt(insetTop);
    }
    public static final Creator<ButtonStyle> CREATOR = new Creator<ButtonStyle>() {

        public ButtonStyle createFromParcel(Parcel in) {
            return new ButtonStyle(in);
        }

        public ButtonStyle[] newArray(int size) {
            return new ButtonStyle[size];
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
    public ButtonStyle(Parcel in) {
        // Each read must match its write position. The fields after tintColors are all ints, so a
        // misordered pair would load silently with wrong values rather than fail.
        label = in.readString();
        tintColors = in.createIntArray();
        iconPadding = in.readInt();
        cornerRadius = in.readInt();
        strokeColor = in.readInt();
        iconSize = in.readInt();
        gravity = in.readInt();
        insetTop = in.readInt();
    }

}
