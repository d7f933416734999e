package app.chat.entrance;

import app.analytics.Analytics;
import conversation.session.UnreadCountRequest;
import j0.n;
import j0.t.b.a;
import j0.t.c.j;

public final class WhoLikeMeClickLambda extends j implements a {
  public final ChatListFragment fragment;

  @Override
  public Object invoke() {
    ChatListFragment chatListFragment = this.fragment;
    int count = chatListFragment.getViewModel().getCount();
    Analytics.track("click_wholikeme", new UnreadCountRequest(count));
    chatListFragment.runOnUi(new WhoLikeMeCoroutine(chatListFragment, null));
    return n.a;
  }

  public WhoLikeMeClickLambda(ChatListFragment chatListFragment) {
    super(0);
    this.fragment = chatListFragment;
  }
}
