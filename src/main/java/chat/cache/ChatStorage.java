/*
 * Reads and prunes a per-user MMKV cache of protobuf chats and messages. Each store keeps a
 * comma-separated id list under CHAT_IDS or MESSAGE_IDS_<chatId>, and each item's serialized bytes
 * under chat_<id> or message_<chatId>_<id>. The two readers hold the read lock of storageLock
 * while they split the id list and parse each entry. The two pruning methods work on a store the
 * caller passes in and take no lock themselves.
 */
package chat.cache;

import android.util.Log;

import app.util.CoroutineUtils;
import app.im.sdk.common.storage.MmkvStore;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import pb.Conversation;

public final class ChatStorage {
    public static final ChatStorage INSTANCE = null;
    /**
     * The readers below take only its read lock, so several reads can run at once, while anything
     * holding its write lock keeps them waiting until it is released.
     */
    public static final ReentrantReadWriteLock storageLock = new ReentrantReadWriteLock();

    /**
     * Returns the cached chats for uid in CHAT_IDS order. For "3,7" it parses chat_3 and chat_7;
     * if chat_7 fails to parse, it is logged, added as null and removed by filterNotNull, leaving
     * only chat_3.
     */
    public static final List<Conversation.Chat> getChatList(long uid) {
        ReentrantReadWriteLock.ReadLock lock = storageLock.readLock();
        lock.lock();
        try {
            Log.d("OKIM", "get chat list from storage");
            MmkvStore store = MmkvStore.INSTANCE;
            MMKV mmkv = MmkvStore.storeById(uid);
            String chatIds = mmkv.getString("CHAT_IDS", null);
            // Only a missing key takes the empty-list branch; an empty string is not caught here
            // and splits into a single empty id.
            if (chatIds != null) {
                List<String> idList = StringsKt.split(chatIds, new String[]{","}, false, 0);
                Collection<Conversation.Chat> chats = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(idList, 10));
                for (String id : idList) {
                    Conversation.Chat chat;
                    // Catching every exception keeps one bad entry from failing the whole list.
                    try {
                        chat = Conversation.Chat.parseFrom(mmkv.getBytes("chat_" + id, null));
                    } catch (Exception e) {
                        Log.d("OKIM", "read chat " + id + " from storage failed:" + e.getLocalizedMessage());
                        chat = null;
                    }
                    chats.add(chat);
                }
                return CollectionsKt.filterNotNull(chats);
            }
            return CollectionsKt.emptyList();
        } finally {
            // Unlocking in finally releases the read lock even when a return or an exception
            // leaves the block early.
            lock.unlock();
        }
    }

    /**
     * Same scheme for one chat's messages: for chatId 5 and "10,11" it reads message_5_10 and
     * message_5_11 and returns, in list order, those that parse.
     */
    public static final List<Conversation.ChatMessage> getChatMessages(long uid, long chatId) {
        ReentrantReadWriteLock.ReadLock lock = storageLock.readLock();
        lock.lock();
        try {
            Log.d("OKIM", "get chat message list in storage chatId=" + chatId);
            MmkvStore store = MmkvStore.INSTANCE;
            MMKV mmkv = MmkvStore.storeById(uid);
            String messageIds = mmkv.getString("MESSAGE_IDS_" + chatId, null);
            // Unlike getChatList, an empty id string also returns the empty list here.
            if (messageIds == null || messageIds.length() == 0) {
                return CollectionsKt.emptyList();
            }
            List<String> idList = StringsKt.split(messageIds, new String[]{","}, false, 0);
            Collection<Conversation.ChatMessage> messages = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(idList, 10));
            for (String id : idList) {
                Conversation.ChatMessage message;
                try {
                    message = Conversation.ChatMessage.parseFrom(mmkv.getBytes("message_" + chatId + "_" + id, null));
                } catch (Exception e) {
                    Log.d("OKIM", "read chat message " + id + " from storage failed:" + e.getLocalizedMessage());
                    message = null;
                }
                messages.add(message);
            }
            return CollectionsKt.filterNotNull(messages);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 移除不在给定 ID 列表中的 Chat
     *
     */
    public static final void removeStaleChats(MMKV store, List<Long> remoteChatIds) {
        // Deletes chat_<id> for each cached id missing from remoteChatIds; CHAT_IDS itself is only
        // read. With CHAT_IDS "3,7" and remote [7], only chat_3 is removed.
        String chatIds = store.getString("CHAT_IDS", null);
        if (chatIds != null && chatIds.length() > 0) {
            for (String id : StringsKt.split(chatIds, new String[]{","}, false, 0)) {
                // An id that is not a number makes Long.parseLong throw NumberFormatException out
                // of this method.
                if (!remoteChatIds.contains(Long.parseLong(id))) {
                    Log.d("OKIM", "remove chat " + id);
                    store.removeValueForKey("chat_" + id);
                }
            }
        }
    }

    /**
     * 移除不在给定 ID 列表中的 Message
     *
     */
    public static final void removeStaleMessages(MMKV store, long chatId, List<Long> remoteMessageIds) {
        // Same pruning for one chat's messages: with MESSAGE_IDS_5 "10,11" and remote [11],
        // message_5_10 is removed. No storageLock is taken here, so any locking is left to the
        // caller.
        String msgIds = store.getString("MESSAGE_IDS_" + chatId, null);
        if (msgIds != null && msgIds.length() > 0) {
            for (String id : StringsKt.split(msgIds, new String[]{","}, false, 0)) {
                if (!remoteMessageIds.contains(Long.parseLong(id))) {
                    Log.d("OKIM", "remove chat message " + id);
                    store.removeValueForKey("message_" + chatId + "_" + id);
                }
            }
        }
    }
}
