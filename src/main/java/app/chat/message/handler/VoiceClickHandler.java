/*
 * Starts playback of a tapped voice message. It marks the message as played in the signed-in
 * user's MMKV store, under a key built from the chat id and message id. It then cancels any voice
 * job recorded in VoicePlayerState. Finally it launches a new playback coroutine on a dispatcher
 * backed by a new cached thread pool and stores that job back into VoicePlayerState.playJob, so
 * the next tap can cancel it.
 */
package app.chat.message.handler;

import android.content.Context;

import app.im.sdk.common.storage.MmkvStore;

import com.tencent.mmkv.MMKV;

import conversation.session.ChatUserResolver;
import conversation.session.RemoteChatProvider;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pb.Conversation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;

public final class VoiceClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
  private final Object receiver;

  public VoiceClickHandler(MessageListFragment fragment) {
    super(1);
    this.receiver = fragment;
  }

  public final String getName() {
    return "onChatVoiceClick";
  }

  public final kotlin.reflect.KDeclarationContainer getOwner() {
    return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
  }

  public final String getSignature() {
    return "onChatVoiceClick(Lpb/Conversation$ChatMessage;)V";
  }

  @Override
  public kotlin.Unit invoke(Object o) {
    Conversation.ChatMessage p1 = (Conversation.ChatMessage) o;
    if (p1 == null) {
      Intrinsics.checkNotNullParameter(null, "p1");
      throw null;
    }
    MessageListFragment fragment = (MessageListFragment) this.receiver;
    // The fragment must be attached to a context. A null context throws a NullPointerException,
    // and nothing is marked or played.
    Context context = fragment.getContext();
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.checkNotNullExpressionValue(context, "context!!");
    ExecutorService service = Executors.newCachedThreadPool();
    Intrinsics.checkNotNullExpressionValue(service, "Execs.new()");
    ExecutorCoroutineDispatcher dispatcher = ExecutorsKt.from(service);
    EmptyCoroutineContext.INSTANCE.plus(dispatcher);
    CoroutineScope toDispatcher = CoroutineScopeKt.CoroutineScope(dispatcher);
    long chatId = p1.getChatId();
    Conversation.ChatMessageContent content = p1.getContent();
    Intrinsics.checkNotNullExpressionValue(content, "message.content");
    Conversation.ChatCT_Voice chatCT_Voice = content.getVoice();
    // The message must carry voice content; a null voice or url fails here, before the played flag
    // is written.
    Intrinsics.checkNotNullExpressionValue(chatCT_Voice, "message.content.voice");
    String chatCT_VoiceUrl = chatCT_Voice.getUrl();
    Intrinsics.checkNotNullExpressionValue(chatCT_VoiceUrl, "message.content.voice.url");
    String stringMessageID = String.valueOf(p1.getMessageId());
    RemoteChatProvider chatProvider = ChatUserResolver.provider;
    if (chatProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dependency");
      throw null;
    }
    Long userId = chatProvider.getUserId();
    // With no signed-in user id there is no store, so the played flag is skipped but playback
    // still starts.
    MMKV instance = userId != null ? MmkvStore.INSTANCE.storeById(userId) : null;
    if (instance != null) {
      // Key example: chat 7 and message 99 give voice_play_7_99.
      instance.putBoolean("voice_play_" + chatId + '_' + stringMessageID, true);
    }

    Job job = VoicePlayerState.playJob;
    if (job != null) {
      // Cancellation of the previous job is requested before the new one is launched, so a second
      // tap stops the first coroutine rather than running two side by side.
      job.cancel((java.util.concurrent.CancellationException) null);
    }

    // The block captures the message, url, context, chat id and string id. The returned Job
    // replaces the previous one in the shared state.
    VoicePlayerState.playJob = BuildersKt.launch(toDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, cont) -> PlayVoiceCoroutineKt.playVoiceCoroutine(scope, p1, chatCT_VoiceUrl, context, chatId, stringMessageID, cont));
    return Unit.INSTANCE;
  }
}
