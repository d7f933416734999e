/*
 * A one-argument Kotlin function that adds chat id, target user id and type entries to a given
 * event property map.
 */
package app.payment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserTargetParams extends Lambda<Unit> implements Function1<Map<String, Object>, Unit> {
  public final long chatId;
  public final long targetUid;
  public final int type;

  @Override public Unit invoke(Map<String, Object> receiver) {
    Map receiver2 = (Map) receiver;
    if (receiver2 == null) {
      Intrinsics.checkNotNullParameter(receiver2, "$receiver");
      throw null;
    }
    // The values are boxed into Long and Integer objects. Existing entries under chat_id,
    // target_uid or type are overwritten.
    receiver2.put("chat_id", Long.valueOf(this.chatId));
    receiver2.put("target_uid", Long.valueOf(this.targetUid));
    receiver2.put("type", Integer.valueOf(this.type));
    return Unit.INSTANCE;
  }

  public UserTargetParams(long chatId, long targetUid, int type) {
    // Arity 1 matches invoke's single receiver map.
    super(1);
    this.chatId = chatId;
    this.targetUid = targetUid;
    this.type = type;
  }
}
