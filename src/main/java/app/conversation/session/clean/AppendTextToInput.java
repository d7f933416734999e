/*
 * Appends a given string to the end of the message input field and moves the cursor after the new
 * text, so the caret stays at the end.
 */
package app.conversation.session.clean;

import android.widget.EditText;

import app.res.drawable.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendTextToInput extends Lambda<Unit> implements Function1<String, Unit> {
    public final BaseSessionFragment fragment;

    public AppendTextToInput(BaseSessionFragment baseSessionFragment) {
        super(1);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Unit invoke(String obj) {
        String it = (String) obj;
        // A null string ends the call with an exception before the input is touched.
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        EditText editText = (EditText) this.fragment.findCachedViewById(ViewIds.editMessage);
        // If the input view is not found in the fragment's view cache, the call changes nothing
        // and still returns Unit.
        if (editText != null) {
            String buff = editText.getText() + it;
            editText.setText(buff);
            editText.setSelection(buff.length());
        }
        return Unit.INSTANCE;
    }
}
