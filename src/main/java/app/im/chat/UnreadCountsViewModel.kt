package app.im.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The unread counts that the chat tabs' badges show: chats, notices and friends. */
class UnreadCountsViewModel : ViewModel() {
    @JvmField
    val chatTab = MutableLiveData<Int>()

    @JvmField
    val noticeTab = MutableLiveData<Int>()

    @JvmField
    val friendTab = MutableLiveData<Int>()
}
