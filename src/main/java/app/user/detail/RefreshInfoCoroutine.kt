/*
 * Refreshes user detail through the view model, running block inside it, only while the fragment
 * is added, alive and resumed.
 */
package app.user.detail

import android.content.Context
import app.util.CoroutineUtils

internal suspend fun Context.refreshInfo(fragment: UserDetailFragment, block: suspend Context.()->Unit) {
    if(fragment.isAdded && CoroutineUtils.isAlive(fragment) && fragment.isResumed) {
        val viewModel: UserDetailViewModel = fragment.detailViewModel
        viewModel.refreshUserDetail { block() }
    }
}
