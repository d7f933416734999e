package app.conversation.session.clean;

import android.widget.EditText;

import app.res.drawable.ViewIds;

/**
 * Appends text to the message input and moves the cursor to the end.
 */
public final class AppendTextToInput extends j0.t.c.j implements j0.t.b.l {
    public final BaseSessionFragment fragment;

    public AppendTextToInput(BaseSessionFragment baseSessionFragment) {
        super(1);
        this.fragment = baseSessionFragment;
    }

    @Override
    public Object P(Object obj) {
        String it = (String) obj;
        if (it == null) {
            j0.t.c.i.g("it");
            throw null;
        }
        EditText editText = (EditText) this.fragment.findCachedView(ViewIds.editMessage);
        if (editText != null) {
            // Example: "ab" plus "c" gives "abc", and the cursor goes to position 3.
            String buff = editText.getText() + it;
            editText.setText(buff);
            editText.setSelection(buff.length());
        }
        return j0.n.a;
    }
}
