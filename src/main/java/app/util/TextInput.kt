package app.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Puts [text] into [editText] with the cursor at its end, and opens the keyboard on it when [activity] is there. */
fun fillTextEditMessage(text: String, editText: EditText?, activity: Activity?) {
    editText ?: return
    editText.setText(text)
    editText.setSelection(text.length)
    editText.requestFocus()
    val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
}
