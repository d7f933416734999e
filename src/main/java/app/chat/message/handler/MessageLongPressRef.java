package app.chat.message.handler;

import android.view.View;

import app.res.drawable.MessageMenuIds;

import j0.t.c.i;
import j0.t.c.t;

import pb.Conversation;

/**
 * Two-argument callable for long presses. It returns whether a menu was inflated, so false leaves
 * the press unconsumed.
 */
public final class MessageLongPressRef extends j0.t.c.h_2 implements j0.t.b.p {
    public MessageLongPressRef(MessageListFragment messageListFragment) {
        super(2, messageListFragment);
    }

    @Override
    public final String a() {
        return "onMessageLongPressed";
    }

    @Override
    public final j0.x.c e() {
        return t.a(MessageListFragment.class);
    }

    @Override
    public final String g() {
        return "onMessageLongPressed(Landroid/view/View;Lpb/Conversation$ChatMessage;)Z";
    }

    @Override
    public Object I(Object viewArg, Object messageArg) {
        View view = (View) viewArg;
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) messageArg;
        // Both arguments must be non-null; either null ends in a throw.
        if (view == null) {
            i.g("p1");
            throw null;
        } else if (chatMessage != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.b_4;
            e0.b.q.z_2 popupMenu = new e0.b.q.z_2(view.getContext(), view);
            popupMenu.e = new MessageMenuClickListener(messageListFragment, view, chatMessage);
            // getSendTime is compared in seconds. A message sent at 1000 s and pressed at 1120 s
            // gives 120, still inside the window; at 1121 s it is outside.
            int menuRes;
            // Own messages can still be revoked within 120 seconds after sending
            if (chatMessage.getIsMe() && System.currentTimeMillis() / 1000 - chatMessage.getSendTime() <= 120) {
                // Inside the window, text gets revoke plus copy and other types get revoke only.
                menuRes = chatMessage.getType() == Conversation.ChatMessageType.CMT_Text
                        ? MessageMenuIds.menu_message_revoke_copy
                        : MessageMenuIds.menu_message_revoke;
            } else if (chatMessage.getType() != Conversation.ChatMessageType.CMT_Text) {
                // Outside the window only text has a menu entry, so other types get no popup.
                return false;
            } else {
                menuRes = MessageMenuIds.menu_message_copy;
            }
            new e0.b.p.f(popupMenu.a_4).inflate(menuRes, popupMenu.b);
            // When d.f() reports false, the press ends in an exception instead of returning true.
            if (!popupMenu.d.f()) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            return true;
        } else {
            i.g("p2");
            throw null;
        }
    }
}
