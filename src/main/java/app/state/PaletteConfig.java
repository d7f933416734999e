/*
 * Holds palette and text decoration settings and writes all twenty-two fields into a Parcel in
 * declaration order, then reads them back in that same order. The record holds three int arrays,
 * two strings and three booleans stored as bytes, with ints for everything else.
 */
package app.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.style.defaults.StyleDefaults;

public class PaletteConfig implements Parcelable {

    /**
     * tintColors, gradientColors and dividerColors all default to references to shared
     * StyleDefaults arrays; each restored instance gets its own arrays from the parcel.
     */
    public int[] tintColors = StyleDefaults.PALETTE_TINT_COLORS;
    public int alphaValue = 77;
    /**
     * title and subtitle have no default and may be null; writeString and readString keep null as
     * null.
     */
    public String title;
    public int titleColor = 0xff8f8f8f;
    public int labelSize;
    public int borderWidth = 1;
    public int backgroundColor = 0xff808080;
    public int borderColorValue;
    public int shadowColor;
    public int shadowRadius = 15;
    public int paddingStart = Color.BLACK;
    public int iconRes = 0;
    public int iconAlpha = 51;
    public String subtitle;
    public int[] gradientColors = StyleDefaults.PALETTE_GRADIENT_COLORS;
    public int gradientStart = 0;
    public int gradientEnd;
    public int[] dividerColors = StyleDefaults.PALETTE_DIVIDER_COLORS;
    public int dividerColor = 0xff808080;
    public boolean bold;
    public boolean italic;
    public boolean underline;

    /**
     * Конструктор по умолчанию.
     */
    public PaletteConfig() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Arrays are written with a length prefix, so a longer or shorter array shifts nothing
        // after it. Only the sequence of write calls has to match the reads.
        dest.writeIntArray(tintColors);
        dest.writeInt(alphaValue);
        dest.writeString(title);
        dest.writeInt(titleColor);
        dest.writeInt(labelSize);
        dest.writeInt(borderWidth);
        dest.writeInt(backgroundColor);
        dest.writeInt(borderColorValue);
        dest.writeInt(shadowColor);
        dest.writeInt(shadowRadius);
        dest.writeInt(paddingStart);
        dest.writeInt(iconRes);
        dest.writeInt(iconAlpha);
        dest.writeString(subtitle);
        dest.writeIntArray(gradientColors);
        dest.writeInt(gradientStart);
        dest.writeInt(gradientEnd);
        dest.writeIntArray(dividerColors);
        dest.writeInt(dividerColor);
        // The three booleans close the record as one byte each, written as 1 or 0.
        dest.writeByte(bold ? (byte) 1 : 0);
        dest.writeByte(italic ? (byte) 1 : 0);
        dest.writeByte(underline ? (byte) 1 : 0);
    }
    public static final Creator<PaletteConfig> CREATOR = new Creator<PaletteConfig>() {

        public PaletteConfig createFromParcel(Parcel in) {
            return new PaletteConfig(in);
        }

        public PaletteConfig[] newArray(int size) {
            return new PaletteConfig[size];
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
    public PaletteConfig(Parcel in) {
        tintColors = in.createIntArray();
        alphaValue = in.readInt();
        title = in.readString();
        titleColor = in.readInt();
        labelSize = in.readInt();
        borderWidth = in.readInt();
        backgroundColor = in.readInt();
        borderColorValue = in.readInt();
        shadowColor = in.readInt();
        shadowRadius = in.readInt();
        paddingStart = in.readInt();
        iconRes = in.readInt();
        iconAlpha = in.readInt();
        subtitle = in.readString();
        // gradientColors is read between subtitle and gradientStart, matching its write position;
        // without this line, gradientStart would read the array's length prefix.
        gradientColors = in.createIntArray();
        gradientStart = in.readInt();
        gradientEnd = in.readInt();
        dividerColors = in.createIntArray();
        dividerColor = in.readInt();
        // Any nonzero byte comes back as true.
        bold = in.readByte() != 0;
        italic = in.readByte() != 0;
        underline = in.readByte() != 0;
    }

}
