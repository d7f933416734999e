package app.chat.message.handler;

import android.util.Log;

import androidx.fragment.app.Fragment;

import j0.n;
import j0.t.b.a;

public final class ListTouchAction extends j0.t.c.j implements a {
  public ListTouchAction(MessageListFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    Log.d("SCROLL", "on list touch");
    // Only a parent fragment that implements ListTouchCallback is told. With any other parent, or
    // none, the touch only logs.
    Fragment parent = this.fragment.getParentFragment();
    ListTouchCallback it = (ListTouchCallback)(!(parent instanceof ListTouchCallback) ? null : parent);
    if (it != null) {
      it.onListTouched();
    }

    return n.a;
  }

  public final MessageListFragment fragment;
}
