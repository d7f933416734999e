/*
 * Receives each change of the playing voice id, logs it, and passes the id, which may be null, to
 * the object held in the fragment's lifecycleOwnerLiveData.
 */
package app.chat.message.handler;

import android.util.Log;

import j0.n;

public final class PlayingIdObserver extends j0.t.c.j implements j0.t.b.l {

  public PlayingIdObserver(MessageListFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Object P(Object id) {
    String playingId = (String) id;
    Log.v("VOICE", "playingId change: " + playingId);
    ((e0.q.r) this.fragment.lifecycleOwnerLiveData.getValue()).j(playingId);
    return n.a;
  }

  public final MessageListFragment fragment;
}
