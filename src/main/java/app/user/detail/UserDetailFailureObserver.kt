/*
 * Prints each received failure value to standard output as a refresh failure message.
 */
package app.user.detail

import androidx.lifecycle.Observer

class UserDetailFailureObserver<T> : Observer<T> {
    override fun onChanged(detail: T) {
        val message = "refresh user detail failed with: $detail"
        println(message)
    }
}
