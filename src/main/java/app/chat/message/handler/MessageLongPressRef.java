/*
 * Turns a long press on a chat message into a popup menu anchored to the pressed view. The
 * instance is bound to one MessageListFragment, and getName, getOwner and getSignature identify
 * the fragment method it stands for. invoke casts its two arguments to a View and a
 * Conversation.ChatMessage and rejects either being null. It then picks one of three menu
 * resources from the sender, the message age and the message type, and sends item clicks to a
 * MessageMenuClickListener for the same fragment, view and message.
 */
package app.chat.message.handler;

import android.view.View;

import app.res.drawable.MessageMenuIds;

import kotlin.jvm.internal.Intrinsics;

import pb.Conversation;

public final class MessageLongPressRef extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function2<Object, Object, Boolean> {
    /**
     * Stored as Object and cast back to MessageListFragment on each call; it is the fragment that
     * the menu actions work on.
     */
    private final Object receiver;

    public MessageLongPressRef(MessageListFragment messageListFragment) {
        super(2);
        this.receiver = messageListFragment;
    }

    public final String getName() {
        return "onMessageLongPressed";
    }

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MessageListFragment.class);
    }

    public final String getSignature() {
        return "onMessageLongPressed(Landroid/view/View;Lpb/Conversation$ChatMessage;)Z";
    }

    @Override
    public Boolean invoke(Object viewArg, Object messageArg) {
        View view = (View) viewArg;
        Conversation.ChatMessage chatMessage = (Conversation.ChatMessage) messageArg;
        // checkNotNullParameter throws for the null view and names it "p1", so the following throw
        // null is never reached.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        } else if (chatMessage != null) {
            MessageListFragment messageListFragment = (MessageListFragment) this.receiver;
            androidx.appcompat.widget.PopupMenu popupMenu = new androidx.appcompat.widget.PopupMenu(view.getContext(), view);
            popupMenu.setOnMenuItemClickListener(new MessageMenuClickListener(messageListFragment, view, chatMessage));
            int menuRes;
            // Own messages can still be revoked within 120 seconds after sending
            if (chatMessage.getIsMe() && System.currentTimeMillis() / 1000 - chatMessage.getSendTime() <= 120) {
                menuRes = chatMessage.getType() == Conversation.ChatMessageType.CMT_Text
                        ? MessageMenuIds.menu_message_revoke_copy
                        : MessageMenuIds.menu_message_revoke;
            } else if (chatMessage.getType() != Conversation.ChatMessageType.CMT_Text) {
                // A message that is not text and not revocable by me gets no menu, and the press
                // is reported as not handled.
                return false;
            } else {
                menuRes = MessageMenuIds.menu_message_copy;
            }
            // The chosen resource is inflated into the popup's own menu, so the items exist before
            // show() displays them.
            popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
            // show() throws when the popup has no anchor, instead of returning true.
            popupMenu.show();
            return true;
        } else {
            Intrinsics.checkNotNullParameter(null, "p2");
            throw null;
        }
    }
}
