package app.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The suspending one-argument Navigator calls; results are those given to the matching pop or dismiss.
 */
interface SuspendNavigator {

    suspend fun navigateAwait(fragment: Fragment): Any? =
        (this as Navigator).navigateAwait<Any?>(fragment, null)

    suspend fun navigateForResult(fragment: Fragment): Boolean? =
        (this as Navigator).navigateAwait<Any?>(fragment, null) as? Boolean

    suspend fun <T> showDialogAwait(dialog: DialogFragment): T? =
        (this as Navigator).showDialogAwait<T>(dialog, true, null)
}
