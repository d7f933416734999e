/*
 * Disables the SMS button, relabels it each second, then re-enables it; if the fragment detaches
 * mid-count it returns, leaving the button disabled.
 */
package app.account

import android.widget.TextView
import com.cysatix.live.R
import kotlinx.coroutines.delay

suspend fun countDown(from: BindPhoneFragment, wait: Int) {
    from.view?.findViewById<TextView>(R.id.buttonSms)?.isEnabled = false
    for (i in 0 until wait) {
        if (!from.isAttached()) return
        // A wait of 3 shows 3s, 2s, then 1s.
        from.view?.findViewById<TextView>(R.id.buttonSms)?.text = "${wait - i}s"
        delay(1_000)
    }
    from.view?.findViewById<TextView>(R.id.buttonSms)?.isEnabled = true
    from.view?.findViewById<TextView>(R.id.buttonSms)?.setText(R.string.send)
}
