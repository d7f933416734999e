package app.chat;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.cysatix.live.R;

import app.config.CallParams;
import app.resources.ResourceIds;
import e.k.a.e.w.u;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftSentHandler extends Lambda implements Function2 {
  public final ChatSessionFragment owner;

  @Override
  public Object invoke(Object first, Object second) {
    // The context argument is not used; only the id of the call params is logged.
    Context context = (Context)first;
    CallParams spec = (CallParams)second;
    Log.i("GIFT", "Send Gift " + spec.sn + " success!!");
    // Passes send_gift_ok_toast1 and the message field to u.j3, then calls onGiftSent on the owner
    // afterwards.
    u.j3(R.string.send_gift_ok_toast1, (EditText)this.owner.findCachedView(ResourceIds.editMessage), this.owner.D(), null, 0, null, null, null, 0, null, 1016);
    this.owner.onGiftSent();
    return Unit.INSTANCE;
  }

  public GiftSentHandler(ChatSessionFragment fragment) {
    super(2);
    this.owner = fragment;
  }
}
