/*
 * Gives an activity its own main-dispatcher coroutine scope, so coroutines started from it,
 * including through runOnUi, are cancelled in onDestroy.
 */
package app.im.sdk.common.base

import app.locale.LocaleAppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

open class ScopedActivity : LocaleAppCompatActivity(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Suspends the caller, runs the block on the main thread and then hands its value back to the
     * caller's own dispatcher.
     */
    suspend fun <T> withUi(block: suspend () -> T): T =
        withContext(Dispatchers.Main) { block() }

    fun runOnUi(block: suspend () -> Unit) =
        launch(coroutineContext) { block() }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
