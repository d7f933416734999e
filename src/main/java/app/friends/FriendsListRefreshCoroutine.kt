/*
 * Sends a heartbeat through the fragment's activity-scoped IMViewModel.
 */
package app.friends

import android.content.Context

class FriendsListRefreshCoroutine(private val f:FriendsFragment) {

    suspend fun run(context:Context){
        f.userViewModelLazy.value.sendHeartbeat()
    }
 }
