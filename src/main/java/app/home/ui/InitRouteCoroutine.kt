/*
 * Runs a startup route as one suspending sequence, marking each stage with
 * CoroutineUtils.awaitStep. It uses the saved state and the top fragment to choose whether to show
 * SplashFragment. It then requests location permission while holding LocationHelper.lock, preloads
 * AppConfig and may show UpgradeDialog. It then runs callback and routes by login state. Several
 * branches return early, so each later step runs only when the earlier ones let it.
 */
package app.home.ui

import android.Manifest
import android.os.Bundle
import android.util.Log
import app.account.RegisterFragment
import app.config.fallbackTask
import app.config.preload
import app.config.remoteConfig
import app.im.base.config.AppConfig
import app.location.LocationHelper
import app.location.PermissionCallback
import app.location.PermissionRationale
import app.login.LoginManager
import app.navigation.NavigationActivity
import app.navigation.NavigationTransition
import app.util.CoroutineUtils
import com.cysatix.live.R
import com.blankj.utilcode.util.PermissionUtils

/**
 * callback is invoked at most once per run, either in the fallback branch or after the upgrade
 * check.
 */
class InitRouteCoroutine(
    private val activity: NavigationActivity,
    private val savedState: Bundle?,
    private val callback: suspend () -> Unit
) {
    suspend fun run() {
        CoroutineUtils.awaitStep("1")
        val navigator = activity.navigator
        val fm = activity.supportFragmentManager
        // With a saved state, SplashFragment is shown without checking the top fragment; the log
        // only reports whether HomeFragment is present.
        if (savedState != null) {
            Log.e("INIT1", "HomeFragment: ${navigator.hasFragment(HomeFragment::class.java)}")
            CoroutineUtils.awaitStep("2")
            navigator.navigateTo(
                SplashFragment(),
                NavigationTransition(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.slide_in_left, R.anim.fast_fade_out)
            )
        } else {
            CoroutineUtils.awaitStep("3")
            val top = CoroutineUtils.topFragment(navigator)
            // An empty stack or a splash on top gets a fresh SplashFragment after a 100 ms wait;
            // any other top fragment ends the run in the else branch.
            if (top == null || top is SplashFragment) {
                CoroutineUtils.waitMillis(100)
                CoroutineUtils.awaitStep("5")
                navigator.navigateTo(
                    SplashFragment(),
                    NavigationTransition(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.slide_in_left, R.anim.fast_fade_out)
                )
            } else {
                // The callback runs here only when AppConfig.fallbackTask is non-null; either way
                // nothing after this branch runs.
                val extraTask = AppConfig.fallbackTask
                if (extraTask != null) {
                    CoroutineUtils.awaitStep("4")
                    callback()
                }
                return
            }
        }
        CoroutineUtils.awaitStep("6")
        val message = activity.getString(R.string.permission_location_match)
        val lock = LocationHelper.lock
        // The finally block releases the lock even if the permission check or request throws.
        lock.lock()
        try {
            val permission = Manifest.permission.ACCESS_COARSE_LOCATION
            // Ask for the location permission group only when it is not granted yet
            if (!PermissionUtils.isGranted(permission)) {
                PermissionUtils.permission("LOCATION").apply {
                    rationale(PermissionRationale(true, false, message))
                    callback(PermissionCallback())
                }.request()
            }
        } finally {
            lock.unlock()
        }
        CoroutineUtils.awaitStep("7")

        // Taken before preload, this start time is later passed to delayMillis and to
        // DelayedInitCallback.
        val timeMillis = System.currentTimeMillis()
        val preloaded = AppConfig.preload(activity)
        // A failed preload stops the route at step 16, so no dialog, callback or login routing
        // happens.
        if (!preloaded) {
            CoroutineUtils.awaitStep("16")
            return
        }
        CoroutineUtils.awaitStep("8")
        // A null remoteConfig gives a null mode and skips the dialog; mode 2 sets force to true,
        // mode 1 to false.
        val mode = AppConfig.remoteConfig?.mode
        // Modes 1 and 2 show the upgrade dialog; mode 2 marks it as forced
        if (mode == 1 || mode == 2) {
            // Any existing arguments are kept and only the force flag is added before the dialog
            // is shown and awaited.
            UpgradeDialog().also { it.arguments = (it.arguments ?: Bundle()).also { args ->
                args.putBoolean("force", mode == 2)
            } }.also {
                CoroutineUtils.showDialogAwait(activity.navigator, it)
            }
        }

        CoroutineUtils.awaitStep("9")

        callback()

        CoroutineUtils.awaitStep("10")
        // When checkLogin is false, the route only records step 15 and ends.
        if (CoroutineUtils.checkLogin(activity)) {
            val sid = LoginManager.getInstance(activity).getSid()
            // A null or empty sid goes straight to RegisterFragment after delayMillis.
            if (sid.isNullOrEmpty()) {
                CoroutineUtils.delayMillis(timeMillis)
                CoroutineUtils.awaitStep("11")
                navigator.navigate(RegisterFragment())
                return
            } else {
                CoroutineUtils.awaitStep("12")

                // launchParallel gets two blocks: one passes its argument to cancelScope and then
                // opens RegisterFragment at step 14, the other runs DelayedInitCallback.
                CoroutineUtils.launchParallel(activity, navigator, {
                    CoroutineUtils.cancelScope(it)
                    CoroutineUtils.delayMillis(timeMillis)
                    CoroutineUtils.awaitStep("14")
                    navigator.navigate(RegisterFragment())
                }, { DelayedInitCallback(timeMillis, navigator, activity)() })
                return
            }
        }
        CoroutineUtils.awaitStep("15")
    }
}
