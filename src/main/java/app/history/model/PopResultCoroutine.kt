/*
 * Refreshes the me-screen view model's user data from a coroutine, using the given context.
 */
package app.history.model

import android.content.Context

internal class PopResultCoroutine(
    private val owner: NewMeFragment
) {
    suspend fun invokeSuspend(context: Context) {
        val viewModel = owner.newMeViewModel
        viewModel.refreshAsync(context)
    }
}
