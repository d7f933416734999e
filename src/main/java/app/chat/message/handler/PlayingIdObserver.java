package app.chat.message.handler;

import android.util.Log;

import kotlin.Unit;

public final class PlayingIdObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public PlayingIdObserver(MessageListFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  /**
   * Passes each playing id, null included, to the value held in fragment.lifecycleOwnerLiveData.
   */
  @Override
  public Object invoke(Object id) {
    String playingId = (String) id;
    Log.v("VOICE", "playingId change: " + playingId);
    ((e0.q.r) this.fragment.lifecycleOwnerLiveData.getValue()).j(playingId);
    return Unit.INSTANCE;
  }

  public final MessageListFragment fragment;
}
