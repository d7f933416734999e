/*
 * Supplies a ViewModelStore when invoked; target must be a Fragment for kinds 0 to 2 or an
 * owner-producing function for kind 3.
 */
package app.user.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
        private val kind: Int,
        private val target: Any
) : () -> ViewModelStore {

    // kinds 0..2 take the hosting activity's store, kind 3 asks the owner producer
    override fun invoke(): ViewModelStore =
            when (kind) {
                // requireActivity throws if the fragment has no activity when this is invoked.
                0, 1, 2 -> (target as Fragment).requireActivity().viewModelStore
                3 -> (target as () -> ViewModelStoreOwner)().viewModelStore
                else -> throw NullPointerException()
            }
}
