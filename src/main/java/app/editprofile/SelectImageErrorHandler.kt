/*
 * Prints the stack trace of a failed image selection and shows the image_select_failed message.
 */
package app.editprofile

import com.cysatix.live.R
import app.util.ToastHelper

object SelectImageErrorHandler : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        error.printStackTrace()
        ToastHelper.show(R.string.image_select_failed, 0)
    }
}
