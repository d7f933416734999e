package ui.dialog;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

import app.state.AdapterState;
import app.state.DrawStyle;
import app.state.LabelStyle;

/**
 * The settings of one CircleDialogFragment. The styles are parceled (key "circle:params"); the
 * listeners and the content view are not, so they are null after a restore.
 */
public class PaletteConfig implements Parcelable {
    /** The dialog window's settings. */
    public DrawStyle paddingStart = new DrawStyle();
    /** The input settings; its bold flag shows the keyboard with the dialog. */
    public app.state.PaletteConfig dividerColor;
    /** The title; no title when its text is null. */
    public LabelStyle title = new LabelStyle();
    /** The list: its payload holds the items, shown with its layoutManager. */
    public AdapterState items = new AdapterState();
    /** Whether the items show in a ListView; false: in a RecyclerView with the items' layoutManager (the one kind Photo makes). */
    public boolean listView;
    public OnRvItemClickListener itemClickListener;
    public DialogInterface.OnDismissListener borderColorValue;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnShowListener shadowColor;
    /** The dialog's body, once made. */
    public View contentView;

    public PaletteConfig() {
    }

    protected PaletteConfig(Parcel in) {
        paddingStart = in.readParcelable(DrawStyle.class.getClassLoader());
        dividerColor = in.readParcelable(app.state.PaletteConfig.class.getClassLoader());
        title = in.readParcelable(LabelStyle.class.getClassLoader());
        items = in.readParcelable(AdapterState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paddingStart, flags);
        dest.writeParcelable(dividerColor, flags);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(items, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaletteConfig> CREATOR = new Creator<PaletteConfig>() {
        @Override
        public PaletteConfig createFromParcel(Parcel in) {
            return new PaletteConfig(in);
        }

        @Override
        public PaletteConfig[] newArray(int size) {
            return new PaletteConfig[size];
        }
    };
}
