/*
 * Picks the user id a chat view should use: the chat's master user id when it is positive,
 * otherwise the current user id read from the static provider. For example, a master id of 0 falls
 * back to provider.getUserId(). provider must be assigned before that fallback runs, or it throws
 * NullPointerException.
 */
package conversation.session;

import pb.Conversation;

public final class ChatUserResolver {
    public static RemoteChatProvider provider;
    public static final ChatUserResolver instance = new ChatUserResolver();
    /** Set when a friend was added (RemoteChatProvider.notifyFriendUserChange). */
    public static final androidx.lifecycle.MutableLiveData<kotlin.Unit> friendsChanged = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 确定 Chat 聊天框显示所需要使用的用户ID
     *
     */
    public final Long resolveUserId(Conversation.Chat chat) {
        long masterUserId = chat.getMasterUserId();
        if (masterUserId <= 0L) {
            return getCurrentUserId();
        }
        return masterUserId;
    }

    public final Long getCurrentUserId() {
        RemoteChatProvider provider = ChatUserResolver.provider;
        return provider.getUserId();
    }
}
