/*
 * Runs after a gift is sent. It logs the gift's sn, shows the send_gift_ok_toast1 tip with the
 * owner's message input and activity, and then calls the owner's onGiftSent.
 */
package app.chat;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.cysatix.live.R;

import app.config.CallParams;
import app.resources.ResourceIds;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftSentHandler extends Lambda<Unit> implements Function2<Context, CallParams, Unit> {
  /**
   * The fragment whose cached views, activity and onGiftSent hook this handler uses.
   */
  public final ChatSessionFragment owner;

  @Override
  public Unit invoke(Context first, CallParams second) {
    Context context = (Context)first;
    CallParams spec = (CallParams)second;
    // Only spec is read for logging, and its sn shows up in the "GIFT" log line.
    Log.i("GIFT", "Send Gift " + spec.sn + " success!!");
    // Passes send_gift_ok_toast1 and the message field to showTip, then calls onGiftSent on the owner
    // afterwards.
    CoroutineUtils.INSTANCE.showTip(R.string.send_gift_ok_toast1, (EditText)this.owner.findCachedViewById(ResourceIds.editMessage), this.owner.getActivity());
    this.owner.onGiftSent();
    return Unit.INSTANCE;
  }

  public GiftSentHandler(ChatSessionFragment fragment) {
    super(2);
    this.owner = fragment;
  }
}
