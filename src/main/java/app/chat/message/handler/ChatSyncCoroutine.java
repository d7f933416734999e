package app.chat.message.handler;

import android.content.Context;

import app.im.chat.IMViewModel;

import j0.n;
import j0.q.d;
import j0.t.c.i;

import pb.User;

@j0.q.k.a.e_2(c = "pub.fury.im.features.conversation.session.message.MessageListFragment$initListData$4", f = "MessageListFragment.kt", l = {}, m = "invokeSuspend")
public final class ChatSyncCoroutine extends j0.q.k.a.h_2 implements j0.t.b.p {
  public Context context;
  public final MessageListFragment fragment;

  public ChatSyncCoroutine(MessageListFragment fragment, d completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final d<n> b(Object obj, d<?> completion) {
    if (completion == null) {
      i.g("completion");
      throw null;
    }
    ChatSyncCoroutine coroutine = new ChatSyncCoroutine(this.fragment, completion);
    // The first argument is cast to Context; a value of any other non-null type throws
    // ClassCastException here.
    coroutine.context = (Context) obj;
    return (d<n>) (d) coroutine;
  }

  @Override
  public final Object I(Object p1, Object p2) {
    return ((ChatSyncCoroutine) (Object) b(p1, (d) p2)).g(n.a);
  }

  @Override
  public final Object g(Object result) {
    e.k.a.e.w.u.B3(result);
    IMViewModel viewModel = this.fragment.getChatViewModel();
    long chatId = this.fragment.chatId;
    User.UserInfo user = this.fragment.getChat().getUser();
    i.b(user, "chat.user");
    // Passes the chat id and the chat partner's user id; the trailing false, null and 12 are
    // forwarded to the default-arguments variant as they stand.
    IMViewModel.loadLatestMessages$default(viewModel, chatId, user.getUserId(), false, null, 12);
    return n.a;
  }
}
