/*
 * Turns a call status into localized text and holds string-resource ids for failed-call messages.
 * getStatusMessage switches on the enum's ordinal, not its protobuf number. Ordinals 0 and 7 give
 * the unknown text, ordinals 1 to 6 each have their own text, and any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package app.call;

import android.content.Context;

import java.util.List;

import pb.Conversation;

import app.res.drawable.StringIds;
import app.util.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class CallStatusMessages {
  /**
   * The three send-failure string ids, in order 0, 1, 2.
   */
  public static final List<Integer> sendFailedMessageIds;

  static {
    CoroutineUtils.listOf(new Integer[]{
        StringIds.call_receive_failed_msg_0,
        StringIds.call_receive_failed_msg_1,
        StringIds.call_receive_failed_msg_2});
    sendFailedMessageIds = CoroutineUtils.listOf(new Integer[]{
        StringIds.call_send_failed_msg_0,
        StringIds.call_send_failed_msg_1,
        StringIds.call_send_failed_msg_2});
  }

  /**
   * For example, a status with ordinal 4 returns the timeout string. A null context throws, and a
   * null status throws when ordinal() is called.
   */
  public static final String getStatusMessage(Context context, Conversation.ChatCallStatus status) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    int res;
    // Because the ordinal is used, reordering the enum's constants changes which text each status
    // gets.
    switch (status.ordinal()) {
      case 0:
      case 7:
        res = StringIds.call_status_msg_unknown;
        break;
      case 1:
        res = StringIds.call_status_msg_normal;
        break;
      case 2:
        res = StringIds.call_status_msg_received;
        break;
      case 3:
        res = StringIds.call_status_msg_refused;
        break;
      case 4:
        res = StringIds.call_status_msg_timeout;
        break;
      case 5:
        res = StringIds.call_status_msg_cancel;
        break;
      case 6:
        res = StringIds.call_status_msg_busy;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    String str = context.getString(res);
    Intrinsics.checkNotNullExpressionValue(str, "context.getString(\n    w\u2026tus_msg_unknown\n    }\n  )");
    return str;
  }
}
