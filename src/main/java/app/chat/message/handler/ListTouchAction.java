/*
 * Runs when the message list is touched: it logs the touch and, if the bound fragment's parent
 * implements ListTouchCallback, calls its onListTouched.
 */
package app.chat.message.handler;

import android.util.Log;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListTouchAction extends kotlin.jvm.internal.Lambda implements Function0 {
  public ListTouchAction(MessageListFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    Log.d("SCROLL", "on list touch");
    Fragment parent = this.fragment.getParentFragment();
    // A parent of any other type, or no parent at all, becomes null here, so the touch is only
    // logged.
    ListTouchCallback it = (ListTouchCallback)(!(parent instanceof ListTouchCallback) ? null : parent);
    if (it != null) {
      it.onListTouched();
    }

    return Unit.INSTANCE;
  }

  public final MessageListFragment fragment;
}
