/*
 * Runs the logout routine on an auth-invalidation callback, but only once the home page is in the
 * activity's navigation; otherwise it only logs.
 */
package app.im.core.activity

import android.util.Log
import app.home.ui.HomeFragment
import com.app.live.init.utils.logout as handleAuthInvalidate
import com.cysatix.live.init.ui.home.MainActivity
import pub.fury.im.imsdk.impl.IMBaseActivity

class ActivityAuthInvalidateTask(
    private val activity: IMBaseActivity
) : suspend () -> Unit {
    override suspend fun invoke() = run()

    suspend fun run() {
        // Precondition: the activity must be a MainActivity, or the cast throws.
        if ((activity as MainActivity).navigation.containsPage(HomeFragment::class.java)) {
            handleAuthInvalidate()
        } else {
            Log.i("OKIM", "on user auth invalidate, but user haven't not login yet, abort")
        }
    }
}
