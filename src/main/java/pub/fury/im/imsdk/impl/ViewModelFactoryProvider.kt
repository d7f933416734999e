/*
 * Builds the ViewModel factory for ViewModelLazy: AndroidViewModelFactory bound to the activity's
 * application.
 */
package pub.fury.im.imsdk.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if accessed before the activity has an application.
        val application = activity.application
            ?: throw IllegalArgumentException("ViewModel can be accessed only when Activity is attached")
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
}
