/*
 * A ParcelableString whose wrapped string is fixed to null.
 */
package app.push.placeholder;

import app.parcel.ParcelableString;

public final class EmptyPlaceholderState extends ParcelableString {

    public EmptyPlaceholderState() {
        // State with no text.
        super((String) null);
    }
}
