package app.location

import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity

/**
 * Explains a permission before it is asked for again: [message] in a dialog whose OK asks again
 * ([again] is passed on); [cancelable] lets the dialog be dismissed without asking.
 */
class PermissionRationale(
    private val again: Boolean,
    private val cancelable: Boolean,
    private val message: String
) : PermissionUtils.OnRationaleListener {
    override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> shouldRequest.again(again) }
            .show()
    }
}
