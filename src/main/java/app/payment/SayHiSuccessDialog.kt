/*
 * Dialog that shows a say-hi success message, chosen by the single argument. It closes itself one
 * second after its view is created by popping the back stack through parentCallbacks.
 */
package app.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.navigation.BaseDialogFragment
import com.cysatix.live.R
import kotlinx.coroutines.delay

class SayHiSuccessDialog: BaseDialogFragment() {
    override val themeRes: Int get() {
        return R.style.AppDialog
    }

    override val layout: Int get() {
        return R.layout.layout_say_hi_success
    }

    override fun initContent() {
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle?) {

        // A missing single flag counts as false and shows say_hi_success_toast, and
        // requireArguments throws if the dialog has no arguments.
        if (requireArguments().getBoolean("single", false).not()) {
            requireView().findViewById<TextView>(R.id.message).setText(R.string.say_hi_success_toast)
        } else {
            requireView().findViewById<TextView>(R.id.message).setText(R.string.say_hi_success_toast1)
        }
        // 1s 后关闭弹窗
        runOnUi {
            delay(1000L)
            // If parentCallbacks is null, nothing closes the dialog.
            parentCallbacks?.popBackStack()
        }
    }

    companion object
}
