/*
 * Takes each emitted value as a message list, a more-available flag and a chat name, and copies
 * them into the fragment and its message controller. It then decides whether to call the
 * fragment's stop. The first emission always calls stop. Later emissions call stop only when the
 * list is scrolled near its end.
 */
package app.chat.message.handler

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.gallery.ViewIds

public class MessageListObserver<T>(private val fragment: MessageListFragment) : Observer<T> {

    override fun onChanged(value: T) {
        // Any value that is not a Triple fails here with a ClassCastException.
        val (messageCts, hasMore, chatName) = value as Triple<List<Message>, Boolean, String>
        fragment.updateEmptyState(messageCts.isEmpty())
        fragment.messages = messageCts
        fragment.hasMore = hasMore
        fragment.chatName = chatName
        fragment.messageController.setData(
            fragment.messages,
            fragment.hasMore,
            fragment.chatName
        )
        // Clearing firstLoad makes every later emission take the scroll check below.
        if (fragment.firstLoad) {
            fragment.firstLoad = false
            fragment.stop()
            return
        }

        // Only react when the last fully visible item is within 3 items of the end
        var nearEnd = false
        val recyclerView = fragment.findCachedViewById(ViewIds.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            val firstManager = recyclerView.layoutManager as LinearLayoutManager
            println("findFirstCompletelyVisibleItemPosition = ${firstManager.findFirstCompletelyVisibleItemPosition()}")
            val lastManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisible = lastManager.findLastCompletelyVisibleItemPosition()
            println("findLastCompletelyVisibleItemPosition = $lastVisible")
            // A null adapter counts as zero items. With 20 items, last position 17 gives a
            // difference of 3, which counts as near the end; position 16 gives 4, which does not.
            val numItems = (recyclerView.adapter as e.b.a.o?)?.k ?: 0
            println("numItems = $numItems")
            if (numItems - lastVisible <= 3) {
                nearEnd = true
            }
        }

        // If the view is not found, nearEnd stays false and stop is skipped.
        if (nearEnd) {
            fragment.stop()
        }
    }
}
