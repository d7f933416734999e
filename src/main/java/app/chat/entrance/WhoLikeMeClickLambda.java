/*
 * Handles a tap on the who-likes-me entry. It reads the count from the fragment's chatFilter and
 * tracks it as a "click_wholikeme" event, then hands a WhoLikeMeCoroutine's invoke to the
 * fragment's runOnUi.
 */
package app.chat.entrance;

import app.analytics.Analytics;
import conversation.session.UnreadCountParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WhoLikeMeClickLambda extends Lambda implements Function0 {
  public final ChatListFragment fragment;

  @Override
  public Object invoke() {
    ChatListFragment chatListFragment = this.fragment;
    // Narrowed to int for UnreadCountParams.
    int count = (int) chatListFragment.chatFilter.count;
    Analytics.INSTANCE.track("click_wholikeme", new UnreadCountParams(count));
    // The WhoLikeMeCoroutine is created here, at click time, because a bound method reference
    // evaluates its receiver at once.
    chatListFragment.runOnUi(new WhoLikeMeCoroutine(chatListFragment)::invoke);
    return Unit.INSTANCE;
  }

  public WhoLikeMeClickLambda(ChatListFragment chatListFragment) {
    super(0);
    this.fragment = chatListFragment;
  }
}
