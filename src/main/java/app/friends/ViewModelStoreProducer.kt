/*
 * Turns an owner supplier into a store supplier, resolving the owner again on every call.
 */
package app.friends

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val f:()->ViewModelStoreOwner):()->ViewModelStore {

    override fun invoke(): ViewModelStore {
        return f().viewModelStore
    }
}
