/*
 * Reacts to the IMViewModel LiveData that ChatListFragment subscribes to. Kind 0 receives a chat
 * list and stores it in the fragment's conversations. Kind 1 receives a Long and turns it into the
 * fragment's chatFilter. In both cases it rebuilds the controller from the two fragment fields
 * plus userId, then ends the refresh, telling finishRefresh whether the list is empty.
 */
package app.chat.entrance;

import com.cysatix.live.init.ui.home.entrance.ChatListController;

import java.util.List;

import pb.Conversation;

public final class ChatListObserver<T> implements androidx.lifecycle.Observer<T> {
    /**
     * Any value other than 0 or 1 makes onChanged throw NullPointerException.
     */
    public final int kind;
    public final Object owner;
    public final Object userId;

    public ChatListObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.userId = obj2;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Long l = (Long) t;
                ChatListFragment fragment = (ChatListFragment) this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(l, "it");
                long longValue = l.longValue();
                // For example, 3 gives a filter of (3, true), while 0 or any negative value gives
                // false.
                boolean positive = l.longValue() > 0;
                fragment.chatFilter = new LoveMeEntryData(longValue, positive);
                ((ChatListController) ((ChatListFragment) this.owner).getController()).setData(((ChatListFragment) this.owner).chatFilter, ((ChatListFragment) this.owner).conversations, (Long) this.userId);
                ChatListFragment fragment2 = (ChatListFragment) this.owner;
                List<Conversation.Chat> chats = fragment2.conversations;
                // A list that has not arrived yet counts as empty.
                fragment2.finishRefresh(chats != null ? chats.isEmpty() : true);
                return;
            }
            throw null;
        }
        // A null list would throw at isEmpty below.
        List list = (List) t;
        ChatListFragment fragment3 = (ChatListFragment) this.owner;
        fragment3.conversations = list;
        ((ChatListController) fragment3.getController()).setData(((ChatListFragment) this.owner).chatFilter, ((ChatListFragment) this.owner).conversations, (Long) this.userId);
        ((ChatListFragment) this.owner).finishRefresh(list.isEmpty());
    }
}
