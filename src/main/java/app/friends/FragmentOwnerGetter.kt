/*
 * Hands back the given fragment as a view model store owner whenever invoked.
 */
package app.friends

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerGetter(private val f:Fragment):()->ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return f
    }
}
