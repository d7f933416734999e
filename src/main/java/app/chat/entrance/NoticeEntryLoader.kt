package app.chat.entrance

import app.navigation.NavigationActivity
import e.k.a.e.w.u

class NoticeEntryLoader(private val owner: NoticeEntryFragment) {
    suspend fun load() {
        val fragmentActivity = owner.activity
        // Null if the activity is absent or another type; still passed on.
        val navigationActivity = fragmentActivity as? NavigationActivity
        u.s3(navigationActivity)
    }
}
