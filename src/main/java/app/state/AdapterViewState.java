/*
 * Extends AdapterState with a position range, a selection array, an anchor view and an enabled
 * flag, and appends the first three to the parent's parcel data.
 */
package app.state;

import android.os.Parcel;
import android.view.View;

import app.style.defaults.StyleDefaults;

public class AdapterViewState extends AdapterState {

    public int startPosition;
    public int endPosition;
    public int[] selection;
    public View anchorView;
    public boolean enabled = true;

    /**
     * Конструктор по умолчанию.
     */
    public AdapterViewState() {
        // Assigns the StyleDefaults array itself, not a copy, so changing its elements through one
        // instance changes them for every instance that still holds it.
        itemIds = StyleDefaults.ADAPTER_VIEW_ITEM_IDS;
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor calls super(in) first, so both
        // sides agree on where the subclass fields start.
        super.writeToParcel(dest, flags);
        dest.writeInt(startPosition);
        dest.writeInt(endPosition);
        dest.writeIntArray(selection);
    }
    public static final Creator<AdapterViewState> CREATOR = new Creator<AdapterViewState>() {

        public AdapterViewState createFromParcel(Parcel in) {
            return new AdapterViewState(in);
        }

        public AdapterViewState[] newArray(int size) {
            return new AdapterViewState[size];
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
    public AdapterViewState(Parcel in) {
        // anchorView is not parcelled and comes back null, while enabled keeps its true
        // initializer.
        super(in);
        startPosition = in.readInt();
        endPosition = in.readInt();
        selection = in.createIntArray();
    }

}
