/*
 * Caller-side dialog for an outgoing call. It parses its chat message from the "chat_message"
 * argument bytes and, once its view exists, shows the receiver's avatar, a blurred background and
 * the nickname, and starts a send-timeout countdown. When the call connects, the countdown is
 * cancelled and a timer starts from "00:00". When the activity is created, the dialog compares the
 * call cache's latest copy of the message with its argument and may start a status check. Views
 * are found through a per-instance cache that onDestroyView clears.
 */
package app.call;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;

import pb.Conversation;
import pb.User;

import app.analytics.Analytics;
import app.analytics.PayOutcome;
import app.im.chat.CallNotifier;
import app.res.drawable.DrawableIds;
import app.res.drawable.LayoutIds;
import app.res.drawable.ViewIds;
import app.util.CoroutineUtils;
import app.util.ViewExtensions;
import conversation.session.ChatTargetParams;
import conversation.session.TypedChatTargetParams;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public class CallSendDialog extends BaseCallDialog {

  /**
   * Maps a view id to the view found under the root view; it is created lazily and emptied by
   * initContent.
   */
  public HashMap viewCache6;
  public final int layoutRes = LayoutIds.dialog_voice_call_send;

  /**
   * Looks up the newest copy of this call in the notifier's call cache by callKey. A check starts
   * only if that copy's status differs from the argument's and its protobuf number is above 2, so
   * statuses numbered 0 to 2 never start one. No cached copy means nothing happens.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    CallNotifier callNotifier = getCallNotifier();
    Conversation.ChatMessage message = getChatMessage();
    if (message == null) {
      Intrinsics.checkNotNullParameter(null, "message");
      throw null;
    }
    Conversation.ChatMessage msg =
        (Conversation.ChatMessage) callNotifier.getCallCache().get(callNotifier.callKey(
            message));
    if (msg != null) {
      Conversation.ChatMessageContent chatMessageContent = msg.getContent();
      Intrinsics.checkNotNullExpressionValue(chatMessageContent, "msg.content");
      Conversation.ChatCT_Call call = chatMessageContent.getCall();
      Intrinsics.checkNotNullExpressionValue(call, "msg.content.call");
      Conversation.ChatCallStatus status = call.getStatus();
      Log.i("CALL", "call send dialog onActivityCreate status=" + status + " messageId="
          + getChatMessage().getMessageId());
      Conversation.ChatMessageContent content = getChatMessage().getContent();
      Intrinsics.checkNotNullExpressionValue(content, "chatMessage.content");
      Conversation.ChatCT_Call call1 = content.getCall();
      Intrinsics.checkNotNullExpressionValue(call1, "chatMessage.content.call");
      if (call1.getStatus() != status) {
        Intrinsics.checkNotNullExpressionValue(status, "status");
        if (status.getNumber() > 2) {
          CallStepsKt.start(this, new CheckMsgStatusCoroutine(this, status));
        }
      }
    }
  }

  @Override public int getLayout() {
    return layoutRes;
  }

  /**
   * On a miss it searches the root view and stores the result. A null result is stored too, but
   * because get then returns null, the next call searches again. With no root view it returns null
   * and caches nothing.
   */
  @Override public View findCachedView(int i) {
    if (viewCache6 == null) {
      viewCache6 = new HashMap();
    }
    View cachedView = (View) viewCache6.get(i);
    if (cachedView == null) {
      View view = getView();
      if (view == null) {
        return null;
      }
      View view2 = view.findViewById(i);
      viewCache6.put(i, view2);
      return view2;
    }
    return cachedView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i("CALL",
        "on call send dialog show messageId=" + getChatMessage().getMessageId());
  }

  /**
   * Unparsable bytes become an IllegalStateException, so the dialog cannot run without a valid
   * message argument.
   */
  @Override public Conversation.ChatMessage loadChatMessage() {
    byte[] byteArray = requireArguments().getByteArray("chat_message");
    Conversation.ChatMessage parseFrom;
    try {
      parseFrom = Conversation.ChatMessage.parseFrom(byteArray);
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalStateException(e);
    }
    Intrinsics.checkNotNullExpressionValue(parseFrom, "ChatMessage.parseFrom(re\u2026yteArray(\"chat_message\"))");
    return parseFrom;
  }

  @Override public void onCallConnected() {
    super.onCallConnected();
    // Cancelling the send-timeout countdown stops it from firing after the call has connected.
    Job job = this.countdownJob;
    if (job != null) {
      CoroutineUtils.cancelJob(job, null, 1, null);
    }
    TextView textView = (TextView) findCachedView(ViewIds.tip);
    if (textView != null) {
      ViewExtensions.setVisible(textView, true);
    }
    TextView status = (TextView) findCachedView(ViewIds.status);
    // The status view must exist; a null lookup throws here.
    Intrinsics.checkNotNullExpressionValue(status, "status");
    status.setVisibility(0);
    TextView status2 = (TextView) findCachedView(ViewIds.status);
    Intrinsics.checkNotNullExpressionValue(status2, "status");
    status2.setText("00:00");
    CallStepsKt.start(this, new StartTimerCoroutine(this));
  }

  /**
   * The cancel event, with chat id and sender user id, is tracked before the base hang-up runs.
   */
  @Override public void hangUp(Context context) {
    long chatId = getChatMessage().getChatId();
    User.UserInfo user = getChatMessage().getUser();
    Intrinsics.checkNotNullExpressionValue(user, "chatMessage.user");
    Analytics.INSTANCE.track("cancel_call_send",
        new TypedChatTargetParams(PayOutcome.Cancel, chatId, user.getUserId()));
    super.hangUp(context);
  }

  /**
   * Covers the case where the call is already Received but getConnectionStatus is not TRUE (null
   * or false). Then this side enters the room with the sender signature, the room id narrowed to
   * int, and the sender id as text. Without a context nothing happens.
   */
  @Override public void initCallUi() {
    super.initCallUi();
    Context context = getContext();
    if (context != null) {
      Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
      Conversation.ChatMessageContent content = getChatMessage().getContent();
      Intrinsics.checkNotNullExpressionValue(content, "chatMessage.content");
      Conversation.ChatCT_Call call = content.getCall();
      Intrinsics.checkNotNullExpressionValue(call, "call");
      if (call.getStatus() == Conversation.ChatCallStatus.CallStatus_Received
          && !Intrinsics.areEqual((Boolean) getConnectionStatus().getValue(), Boolean.TRUE)) {
        Log.i("TRTC/CALL", "on permission granted and status is received but current user not enter room yet");
        String senderUserSig = call.getSenderUserSig();
        Intrinsics.checkNotNullExpressionValue(senderUserSig, "call.senderUserSig");
        long roomId = call.getRoomId();
        enterRoom(context, senderUserSig, (int) roomId,
            String.valueOf(getChatMessage().getSenderId()));
      }
    }
  }

  /**
   * Enters the room on each remote-user entry with the same signature, room and sender id as
   * initCallUi, without checking whether this side is already connected.
   */
  @Override public void onRemoteUserEntered(String userId) {
    super.onRemoteUserEntered(userId);
    Context context = getContext();
    if (context != null) {
      Intrinsics.checkNotNullExpressionValue(context, "context ?: return");
      Conversation.ChatMessageContent content = getChatMessage().getContent();
      Intrinsics.checkNotNullExpressionValue(content, "chatMessage.content");
      Conversation.ChatCT_Call call = content.getCall();
      Intrinsics.checkNotNullExpressionValue(call, "call");
      String senderUserSig = call.getSenderUserSig();
      Intrinsics.checkNotNullExpressionValue(senderUserSig, "call.senderUserSig");
      enterRoom(context, senderUserSig, (int) call.getRoomId(),
          String.valueOf(getChatMessage().getSenderId()));
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(null, "view");
      throw null;
    }
    // Neither the back key nor a touch outside dismisses the dialog; it must be closed through the
    // call actions.
    setCancelable(false);
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(false);
    }
    long chatId = getChatMessage().getChatId();
    long targetUserId = getChatMessage().getReceiverId();
    Analytics.INSTANCE.track("view_call_send", new ChatTargetParams(chatId, targetUserId));
    User.UserInfo receiver = getChatMessage().getReceiver();
    ImageView avatar = (ImageView) findCachedView(ViewIds.avatar);
    Intrinsics.checkNotNullExpressionValue(avatar, "avatar");
    Glide.with(avatar).load(receiver.getAvatarUrl()).centerCrop().placeholder(
        DrawableIds.ic_recommend_more).into(avatar);
    ImageView bg = (ImageView) findCachedView(ViewIds.bg);
    Intrinsics.checkNotNullExpressionValue(bg, "bg");
    // The same avatar is drawn into the background with blur radius 25 and sampling 3, with
    // bg_call as placeholder.
    Glide.with(bg).load(receiver.getAvatarUrl()).centerCrop().apply(
        new RequestOptions().transform(new BlurTransformation(25, 3))).placeholder(DrawableIds.bg_call).into(bg);
    TextView nickname = (TextView) findCachedView(ViewIds.nickname);
    Intrinsics.checkNotNullExpressionValue(nickname, "nickname");
    nickname.setText(receiver.getNickname());
    // The job is kept so onCallConnected can cancel the countdown.
    this.countdownJob = CallStepsKt.start(this, new SendTimeoutCoroutine(this));
    TextView status = (TextView) findCachedView(ViewIds.status);
    Intrinsics.checkNotNullExpressionValue(status, "status");
    status.setVisibility(0);
    LinearLayout container = (LinearLayout) findCachedView(ViewIds.container);
    Intrinsics.checkNotNullExpressionValue(container, "container");
  }

  public Job countdownJob;

  /**
   * Emptying the cache here, which onDestroyView calls, keeps views from a destroyed hierarchy
   * from being returned later.
   */
  @Override public void initContent() {
    HashMap hashMap = viewCache6;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    initContent();
  }
}
