package app.home.ui

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.config.ConfigManager
import app.navigation.Navigator
import app.navigation.showDialogAwait
import app.util.CoroutineUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** The fragment on top of the navigator's back stack, or null when it is empty. */
fun CoroutineUtils.topFragment(navigator: Navigator): Fragment? = navigator.findTopFragment()

/** Shows [dialog] and suspends until it is closed with its result. */
suspend fun CoroutineUtils.showDialogAwait(navigator: Navigator, dialog: DialogFragment): Any? =
    navigator.showDialogAwait<Any?>(dialog)

/** Whether the activity can still route after the startup steps (it is not finishing or destroyed). */
fun CoroutineUtils.checkLogin(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

/**
 * Runs [onSessionValid] and, when the server has rejected the stored session, [onSessionInvalid]
 * with the job of the other branch, which it may cancel.
 */
suspend fun CoroutineUtils.launchParallel(
    activity: Activity,
    navigator: Navigator,
    onSessionInvalid: suspend (Job) -> Unit,
    onSessionValid: suspend () -> Unit
) = coroutineScope {
    val valid = launch { onSessionValid() }
    if (ConfigManager.sessionRejected) {
        launch { onSessionInvalid(valid) }
    }
}

/** Cancels the given branch. */
fun CoroutineUtils.cancelScope(job: Job) = job.cancel()
