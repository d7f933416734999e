/*
 * Shows the like toast only when the result is true; false or null shows the cancel string.
 */
package app.user.detail

import com.cysatix.live.R
import app.util.ToastHelper

object LikeToastFunction : Function1<Boolean?, Unit> {
    override fun invoke(success: Boolean?) {
        if (success == true) {
            ToastHelper.show(R.string.on_like_toast, 0)
        } else {
            ToastHelper.show(R.string.cancel, 0)
        }
    }
}
