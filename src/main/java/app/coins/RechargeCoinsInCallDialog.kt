/*
 * Replaces the lack-of-coins tip with a per-second countdown of remaining call time and the title
 * with a fixed text, keeping the parent's price selection.
 */
package app.coins

import android.widget.TextView
import app.payment.ChargeStyle
import kotlinx.coroutines.delay

class RechargeCoinsInCallDialog : ChargeCoinsDialog() {
    companion object {}
    private val minutes by lazy {
        requireArguments().getInt("minutes")
    }
    override fun getCostText(style: ChargeStyle, coins: Int): String {
        return "Insufficient Coins"
    }
    override fun updateLackOfCoinsTip(coinsLackTip: TextView) {
        coinsLackTip.textSize = 14f
        // Counts the remaining call time down once per second
        runOnUi {
            // One extra minute is counted: with minutes = 2 the text runs from 03:00 down to
            // 00:01.
            val totalSeconds = (minutes + 1) * 60
            repeat(totalSeconds) { leftSeconds ->
                val remainingSeconds = totalSeconds - leftSeconds
                val minute = remainingSeconds / 60
                val seconds = remainingSeconds % 60
                val time = "${minute.twoDigits()}:${seconds.twoDigits()}"
                coinsLackTip.text = "Time left: $time"
                delay(1000L)
            }
        }
    }
}

/**
 * Pads to two digits, so 5 becomes "05".
 */
private fun Int.twoDigits(): String = "%02d".format(this)
