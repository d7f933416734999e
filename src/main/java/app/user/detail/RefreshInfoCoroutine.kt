package app.user.detail

import android.content.Context

internal suspend fun Context.refreshInfo(fragment: UserDetailFragment, block: suspend Context.()->Unit) {
    // Skips the refresh, and never runs block, unless the fragment is added, alive and resumed.
    if(fragment.isAdded && fragment.isFragmentAlive() && fragment.isResumed) {
        val viewModel: UserDetailViewModel = UserDetailFragment.getDetailViewModelOf(fragment)
        viewModel.refreshUserDetail(block)
    }
}
