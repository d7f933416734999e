/*
 * Fetches the Firebase push token on a background coroutine, sends it to the profile API's
 * saveNotifyToken tagged "fcm", and logs either success or any exception. A success listener on
 * the instance id task completes a CompletableDeferred, and the coroutine suspends on it before
 * building the request.
 */
package com.cysatix.live.init

import android.util.Log
import app.api.user.ProfileApi
import app.util.onResult
import app.util.requestApi
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FMS {
    companion object {
        fun report() {
            GlobalScope.launch {
                try {
                    // Wait for the Firebase instance id task to hand over the push token.
                    val deferredToken = CompletableDeferred<String>()
                    val instanceId = FirebaseInstanceId.getInstance()
                    // The listener runs on the main thread executor, and complete() resumes the
                    // coroutine suspended in await() below.
                    instanceId.instanceId.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                        deferredToken.complete(it.token)
                    }
                    val token = deferredToken.await()
                    val result = requestApi {
                        // `it` is whatever requestApi passes into its block; the token and the
                        // "fcm" tag are sent along with it.
                        ProfileApi.getInstance().saveNotifyToken(it, token, "fcm")
                    }
                    result.onResult {
                        Log.i("FMS", "report fms token ok")
                    }
                } catch (e: Exception) {
                    Log.e("FMS", e.localizedMessage, e)
                }
            }
        }
    }
}
