package app.chat.message.handler;

import android.content.Context;

import app.im.sdk.common.storage.MmkvStore;

import com.tencent.mmkv.MMKV;

import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;

import j0.n;
import j0.t.c.i;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pb.Conversation;

import z.a.b1;
import z.a.l1;

public final class VoiceClickHandler extends j0.t.c.h_2 implements j0.t.b.l {
  public VoiceClickHandler(MessageListFragment fragment) {
    super(1, fragment);
  }

  @Override
  public final String a() {
    return "onChatVoiceClick";
  }

  @Override
  public final j0.x.c e() {
    return j0.t.c.t.a(MessageListFragment.class);
  }

  @Override
  public final String g() {
    return "onChatVoiceClick(Lpb/Conversation$ChatMessage;)V";
  }

  /**
   * Marks the voice message as played for the current user, cancels any earlier play job, then
   * starts playback of this message.
   */
  @Override
  public Object P(Object o) {
    Conversation.ChatMessage p1 = (Conversation.ChatMessage) o;
    if (p1 == null) {
      i.g("p1");
      throw null;
    }
    MessageListFragment fragment = (MessageListFragment) this.b_4;
    Context context = fragment.getContext();
    // The fragment must be attached. A null context ends the handler with an exception.
    if (context == null) {
      i.f();
      throw null;
    }
    i.b(context, "context!!");
    ExecutorService service = Executors.newCachedThreadPool();
    i.b(service, "Execs.new()");
    b1 dispatcher = e.k.a.e.w.u.h1(service);
    j0.q.h_2.a.plus(dispatcher);
    z.a.a.g_2 toDispatcher = new z.a.a.g_2(dispatcher);
    long chatId = p1.getChatId();
    Conversation.ChatMessageContent content = p1.getContent();
    i.b(content, "message.content");
    Conversation.ChatCT_Voice chatCT_Voice = content.getVoice();
    i.b(chatCT_Voice, "message.content.voice");
    String chatCT_VoiceUrl = chatCT_Voice.getUrl();
    i.b(chatCT_VoiceUrl, "message.content.voice.url");
    String stringMessageID = String.valueOf(p1.getMessageId());
    RemoteChatProvider chatProvider = ChatUserResolver.provider;
    if (chatProvider == null) {
      i.h("dependency");
      throw null;
    }
    Long userId = chatProvider.getUserId();
    // Played flags are kept per user. With no user id the flag is skipped, but playback still
    // starts.
    MMKV instance = userId != null ? MmkvStore.storeById(userId) : null;
    if (instance != null) {
      // The key holds the chat id and the message id, for example chat 42 gives a key starting
      // voice_play_42_.
      instance.putBoolean("voice_play_" + chatId + '_' + e.k.a.e.w.u.G3(stringMessageID), true);
    }

    // The earlier click's job is cancelled before the new one is tracked, so only one job stays
    // referenced.
    l1 job = VoicePlayerState.playJob;
    if (job != null) {
      e.k.a.e.w.u.P(job, null, 1, null);
    }

    VoicePlayerState.playJob = e.k.a.e.w.u.j2(toDispatcher, null, null,
        new PlayVoiceCoroutine(p1, chatCT_VoiceUrl, context, chatId, stringMessageID, null), 3, null);
    return n.a;
  }
}
