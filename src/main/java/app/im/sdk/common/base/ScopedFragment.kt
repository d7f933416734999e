/*
 * Base fragment that inflates the layout given by layoutRes and owns a main-dispatcher coroutine
 * scope, which is cancelled in onDestroy. runOnUi launches into that scope and gives the block the
 * current context as its receiver.
 */
package app.im.sdk.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.inflateLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class ScopedFragment : Fragment(), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract val layoutRes: Int
    open fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflateLayout(layoutRes, container)

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    // Runs the block only while the fragment is attached to a context.
    fun runOnUi(block: suspend Context.() -> Unit) =
        launch(coroutineContext) {
            // The context is read when the coroutine actually starts. A block launched while the
            // fragment was attached is skipped if the fragment has detached by then, and it is
            // also skipped if the scope was cancelled first.
            context?.let { block(it) }
        }
}
