/*
 * Counts down on the SMS button: it disables the button, shows the seconds left once per second
 * while the fragment is alive, then re-enables it with the send label.
 */
package app.login

import android.widget.TextView
import app.resources.ResourceIds
import com.cysatix.live.R
import app.util.CoroutineUtils

class CountDownCoroutine(private val fragment: PhoneLoginFragment, private val seconds: Int) {
    suspend fun invokeSuspend() {
        val buttonSMS = fragment.findCachedViewById(ResourceIds.buttonSms) as TextView
        buttonSMS.isEnabled = false

        for (i in 0 until seconds) {

            if (CoroutineUtils.isAlive(fragment)){
                // Looked up again on each pass as nullable, so a view that is gone after a delay
                // is skipped.
                val coolTextView = fragment.findCachedViewById(ResourceIds.buttonSms) as TextView?
                if(coolTextView != null) {
                    // With seconds = 60, the first pass shows "60s" and the last (i = 59) shows
                    // "1s".
                    coolTextView.text = (seconds - i).toString()+"s"
                };

                CoroutineUtils.delay(1000L) // Wait one second
                continue
            }
            else {
                return
            }


        }

        (fragment.findCachedViewById(ResourceIds.buttonSms) as TextView?)?.isEnabled =true
        (fragment.findCachedViewById(ResourceIds.buttonSms) as TextView?)?.setText(R.string.send)
    }
}
