/*
 * Holds text label styling and writes all fourteen fields through a Parcel, starting with its
 * three colour arrays.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.style.defaults.StyleDefaults;

public class LabelStyle implements Parcelable {

    /**
     * The default is a reference to the shared StyleDefaults array; after restore it is a new
     * array read from the parcel.
     */
    public int[] textColors = StyleDefaults.LABEL_TEXT_COLORS;
    public int textSize = 61;
    public int lineSpacing = 61;
    public String text;
    public boolean underlined;
    public int lineCount;
    public boolean strikethrough;
    /**
     * highlightColors and shadowColors start null, and createIntArray returns null for them if
     * they were null when written.
     */
    public int[] highlightColors;
    public String hint = "";
    public int ellipsize;
    public int hintColor = 0xff8f8f8f;
    public int maxWidth = 15;
    public int maxHeight = 0;
    public int[] shadowColors;
    /**
     * Конструктор по умолчанию.
     */
    public LabelStyle() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The order is highlightColors, shadowColors, textColors, then the ints and strings, which
        // differs from the declaration order; the constructor repeats it exactly.
        dest.writeIntArray(highlightColors);
        dest.writeIntArray(shadowColors);
        dest.writeIntArray(textColors);
        dest.writeInt(textSize);
        dest.writeInt(lineSpacing);
        dest.writeInt(lineCount);
        // text and hint are written with writeString, so a null text comes back as null, and hint
        // comes back null if it was set to null before writing.
        dest.writeString(text);
        dest.writeByte(underlined ? (byte) 1 : 0);
        dest.writeByte(strikethrough ? (byte) 1 : 0);
        dest.writeString(hint);
        dest.writeInt(ellipsize);
        dest.writeInt(hintColor);
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
    }
    public static final Creator<LabelStyle> CREATOR = new Creator<LabelStyle>() {

        public LabelStyle createFromParcel(Parcel in) {
            return new LabelStyle(in);
        }

        public LabelStyle[] newArray(int size) {
            return new LabelStyle[size];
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
    public LabelStyle(Parcel in) {
        highlightColors = in.createIntArray();
        shadowColors = in.createIntArray();
        textColors = in.createIntArray();
        textSize = in.readInt();
        lineSpacing = in.readInt();
        lineCount = in.readInt();
        text = in.readString();
        // Booleans take one byte each, and any nonzero value reads as true.
        underlined = in.readByte() != 0;
        strikethrough = in.readByte() != 0;
        hint = in.readString();
        ellipsize = in.readInt();
        hintColor = in.readInt();
        maxWidth = in.readInt();
        maxHeight = in.readInt();
    }

}
