/*
 * After a random pause, turns on the mock typing indicator unless mock typing is disabled or props
 * are enabled.
 */
package app.chat

import android.content.Context
import app.login.LoginManager
import app.util.CoroutineUtils
import kotlin.random.Random

suspend fun mockTypingStatus(context: Context, sessionFragment: ChatSessionFragment) {
    // Random.nextLong excludes the upper bound, so the wait is 800 to 2999 ms; both checks run
    // after it and see current state.
    CoroutineUtils.delay(Random.nextLong(800, 3000))
    if (!sessionFragment.mockTypingEnabled) {
        return
    }
    if (LoginManager.getInstance(context).isPropsEnabled()) {
        return
    }
    sessionFragment.sessionViewModel.mockTyping.value = true
}
