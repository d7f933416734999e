/*
 * Holds list and adapter settings as public mutable fields, and turns the numeric ones into an
 * Android Parcel so they can be passed or saved. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel carries no field names.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.text.binding.TextBinder;

public class AdapterState implements Parcelable {

    public int itemWidth = 46;
    public int spanCount = 1;
    public int[] itemIds;
    public int headerHeight;
    public int dividerColor = 0xff8f8f8f;
    public int itemPadding = 16;
    /**
     * The layout manager, decoration, both adapters, the binder and the payload are never written
     * to the parcel, so an instance rebuilt from a parcel has all of them null.
     */
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.ItemDecoration itemAnimator;
    public RecyclerView.Adapter recyclerAdapter;
    public TextBinder binder;
    public int footerHeight;
    public int orientation = RecyclerView.VERTICAL;
    public int itemCount = 6;
    public int scrollOffset = 0;
    public BaseAdapter adapter;
    public Object payload;

    /**
     * Конструктор по умолчанию.
     */
    public AdapterState() {
    }

    /**
     * Запись состояния в пакет.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemWidth);
        dest.writeInt(spanCount);
        // A null array is written as a length marker of -1, and createIntArray turns that back
        // into null on restore.
        dest.writeIntArray(itemIds);
        dest.writeInt(headerHeight);
        dest.writeInt(dividerColor);
        dest.writeInt(itemPadding);
        dest.writeInt(footerHeight);
        dest.writeInt(orientation);
        dest.writeInt(itemCount);
        dest.writeInt(scrollOffset);
    }
    /**
     * Android looks up this CREATOR on the class when it rebuilds an AdapterState from a parcel.
     */
    public static final Creator<AdapterState> CREATOR = new Creator<AdapterState>() {

        public AdapterState createFromParcel(Parcel in) {
            return new AdapterState(in);
        }

        public AdapterState[] newArray(int size) {
            return new AdapterState[size];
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
    public AdapterState(Parcel in) {
        // Reads run in exactly the write order: itemWidth, spanCount, itemIds, then seven ints
        // through scrollOffset. Shifting any one line misreads every value after it.
        itemWidth = in.readInt();
        spanCount = in.readInt();
        itemIds = in.createIntArray();
        headerHeight = in.readInt();
        dividerColor = in.readInt();
        itemPadding = in.readInt();
        footerHeight = in.readInt();
        orientation = in.readInt();
        itemCount = in.readInt();
        scrollOffset = in.readInt();
    }

}
