package app.home.ui;

import android.content.Context;
import android.util.Log;

import com.cysatix.live.init.ui.home.MainActivity;

import app.im.chat.IMViewModel;
import conversation.session.ChatDependencies;
import conversation.session.ChatDependency;
import app.chat.session.panel.sender.CallRespContinuation;

import pb.Conversation;

public final class SendCallStatusAction extends j0.t.c.j implements j0.t.b.r {
    public final MainActivity activity;

    public SendCallStatusAction(MainActivity activity) {
        super(4);
        this.activity = activity;
    }

    @Override
    public Object h0(Object obj, Object obj2, Object obj3, Object obj4) {
        Context context = (Context) obj;
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) obj2;
        long longValue = ((Number) obj3).longValue();
        Conversation.ChatCallStatus chatCallStatus = (Conversation.ChatCallStatus) obj4;
        if (context == null) {
            j0.t.c.i.g("context");
            throw null;
        } else if (chatMessage == null) {
            j0.t.c.i.g("message");
            throw null;
        } else if (chatCallStatus == null) {
            j0.t.c.i.g("status");
            throw null;
        } else {
            IMViewModel imViewModel = this.activity.getImViewModel();
            if (imViewModel == null) {
                j0.t.c.i.g("imViewModel");
                throw null;
            }
            Log.i("CALL", "send new call status " + chatCallStatus + " receiverId=" + longValue);
            long chatId = chatMessage.getChatId();
            long messageId = chatMessage.getMessageId();
            try {
                ChatDependency dependency = ChatDependencies.dependency;
                if (dependency == null) {
                    j0.t.c.i.h("dependency");
                    throw null;
                }
                Long userId = dependency.getUserId();
                if (userId == null) {
                    j0.t.c.i.f();
                    throw null;
                }
                long senderId = userId;
                ChatDependency sourceDependency = ChatDependencies.dependency;
                if (sourceDependency == null) {
                    j0.t.c.i.h("dependency");
                    throw null;
                }
                imViewModel.sendMessage(chatId, longValue,
                        e.k.a.e.w.u.Q(chatCallStatus, senderId, chatId, longValue, sourceDependency.getSource(),
                                messageId), null, new CallRespContinuation(null, null));
            } catch (Exception exception) {
                Log.e("MessageSender", e.c.c.a.a.n("sendLocationMessage error: ").append(exception.getLocalizedMessage()).toString(), exception);
            }
            return j0.n.a;
        }
    }
}
