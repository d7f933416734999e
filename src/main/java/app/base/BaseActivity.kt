package app.base

import android.app.Activity
import android.content.Context
import android.view.View
import app.im.sdk.common.base.ScopedActivity

/**
 * The app's activity base: a view lookup cache and the exit used when back is left unhandled.
 */
abstract class BaseActivity : ScopedActivity() {
    private val viewCache = HashMap<Int, View?>()

    @JvmField
    val appExit = AppExit(this)

    fun hostContext(): Context = this

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun findCachedView(id: Int): View? = findCachedViewById(id)

    class AppExit(private val activity: Activity) {
        fun exit() = activity.finish()
    }
}
