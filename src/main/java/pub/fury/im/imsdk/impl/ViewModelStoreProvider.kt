/*
 * Hands ViewModelLazy the activity's own ViewModelStore, so the view models are kept in that
 * activity's store.
 */
package pub.fury.im.imsdk.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
