/*
 * After a half-second pause, closes the profile editor through its parent navigator with a true
 * result; nothing happens when no parent navigator is found.
 */
package app.history.model

import android.content.Context
import kotlinx.coroutines.delay

internal class ProfileSaveCoroutine(
    private val owner: EditProfileFragment
) {
    suspend fun invokeSuspend(context: Context) {
        delay(500L)
        val fragment = owner
        val useDefault = fragment.useDefault
        val parentNav = fragment.findParentNavigator()
        if (parentNav != null) {
            parentNav.popBackStackWithResult(true)
        }
    }
}
