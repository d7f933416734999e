package app.push.placeholder;

import app.parcel.ParcelableString;

public final class EmptyPlaceholderState extends ParcelableString {

    public EmptyPlaceholderState() {
        // State with no text. The base class gets null and 1.
        super(null, 1);
    }
}
